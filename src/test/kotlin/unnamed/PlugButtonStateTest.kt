/*
 * Checks that each PlugButtonState, on doInit, writes its text and end icon into one shared
 * TextView, taking the texts from the wording map.
 */
package unnamed

import android.widget.TextView
import com.accenture.myrenault.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlugButtonStateTest {

    @Test
    fun eachStateSetsItsTextAndEndIcon() {
        val view = TextView(RuntimeEnvironment.getApplication())
        val wording = mapOf("carpage_charge_button_plugged" to "Plugged", "generic_retrieving_data" to "Loading")
        fun show(state: PlugButtonState): Pair<String, Int> {
            state.doInit()
            // Index 2 of compoundDrawablesRelative is the end drawable.
            return view.text.toString() to shadowOf(view.compoundDrawablesRelative[2]).createdFromResId
        }
        assertEquals("Plugged" to R.drawable.ic_plug_connected_white, show(PlugButtonState.PluggedState(view, wording)))
        // The unplugged key is not in the map, so the key itself is shown.
        assertEquals("carpage_charge_button_unplugged" to R.drawable.ic_plug_disconnected,
            show(PlugButtonState.UnpluggedState(view, wording)))
        assertEquals("Loading" to R.drawable.ic_plug_disconnected, show(PlugButtonState.RetrievingState(view, wording)))
        // The unknown state shows a fixed -- whatever the wording holds.
        assertEquals("--" to R.drawable.ic_plug_disconnected, show(PlugButtonState.UnknownState(view, wording)))
    }
}
