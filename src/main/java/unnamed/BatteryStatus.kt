package unnamed

/**
 * A car's battery as the car API reports it: chargingStatus 1 means charging, plugStatus 1
 * plugged; chargingRemainingTime is in minutes, timestamp the time of the reading.
 */
data class BatteryStatus(
    val batteryLevel: Int? = null,
    val chargingStatus: Int? = null,
    val plugStatus: Int? = null,
    val chargingRemainingTime: Int? = null,
    val timestamp: String? = null)
