/*
 * Four states of a plug button, each holding a TextView and a wording map. Calling doInit sets the
 * end-side icon and the text for that state. Only PluggedState uses the connected icon; the other
 * three share the disconnected one. All texts are looked up through WordingHelper.getOrKey.
 */
package unnamed

import android.widget.TextView
import com.accenture.myrenault.R

sealed class PlugButtonState(val tv_plug: TextView, val wording: Map<String, String>) : Initializable  {

    class PluggedState(tv_plug: TextView, wording: Map<String, String>) : PlugButtonState(tv_plug, wording) {
        override fun doInit() {
            // The relative setter places the icon at the end side: right in left-to-right layouts,
            // left in right-to-left ones. The zeros leave start, top and bottom without a
            // drawable.
            tv_plug.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_plug_connected_white,
                0
            )
            tv_plug.text = WordingHelper.getOrKey(wording, "carpage_charge_button_plugged")
        }
    }

    class UnpluggedState(tv_plug: TextView, wording: Map<String, String>) : PlugButtonState(tv_plug, wording) {
        override fun doInit() {
            tv_plug.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_plug_disconnected,
                0
            )
            tv_plug.text = WordingHelper.getOrKey(wording, "carpage_charge_button_unplugged")
        }
    }

    class RetrievingState(tv_plug: TextView, wording: Map<String, String>) : PlugButtonState(tv_plug, wording) {
        override fun doInit() {
            tv_plug.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_plug_disconnected,
                0
            )
            // While data is loading, the button shows the disconnected icon alongside the
            // retrieving text.
            tv_plug.text = WordingHelper.getOrKey(wording, "generic_retrieving_data")
        }
    }

    class UnknownState(tv_plug: TextView, wording: Map<String, String>) : PlugButtonState(tv_plug, wording) {
        override fun doInit() {
            tv_plug.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_plug_disconnected,
                0
            )
            // The lookup key here is the literal "--" rather than a named wording key.
            tv_plug.text = WordingHelper.getOrKey(wording, "--")
        }
    }
}
