/*
 * Picks the plug button's state object from the battery status's plugStatus code.
 */
package unnamed

import android.widget.TextView

object PlugStateFactory {

    /**
     * Plugged or unplugged as the battery status says; unknown without a status.
     */
    @JvmStatic
    fun makePlugState(batteryStatus: BatteryStatus?, textView: TextView, wording: Map<String, String>): PlugButtonState = when {
        // A null status and a null plugStatus both land here. Only code 1 means plugged; any other
        // code, such as 0, means unplugged.
        batteryStatus?.plugStatus == null -> PlugButtonState.UnknownState(textView, wording)
        batteryStatus.plugStatus == 1 -> PlugButtonState.PluggedState(textView, wording)
        else -> PlugButtonState.UnpluggedState(textView, wording)
    }
}
