/*
 * Picks the gauge colours by thresholds on the battery level, checked in order.
 */
package unnamed

import com.accenture.myrenault.R

/**
 * A null level counts as 0 and is red; 15 is red, 16 and 40 are orange, and 41 goes from blue to
 * green.
 */
object BatteryColorCalculator {

    /**
     * The gauge's start and end colours for the battery's level: red when nearly empty, orange
     * when low (the climate's threshold), else blue to green.
     */
    @JvmStatic
    fun calculateColor(batteryStatus: BatteryStatus): Pair<Int, Int> = when {
        (batteryStatus.batteryLevel ?: 0) <= 15 -> R.color.colorError to R.color.colorError
        (batteryStatus.batteryLevel ?: 0) <= 40 -> R.color.battery_low to R.color.battery_low
        else -> R.color.colorZe to R.color.colorSuccess
    }
}
