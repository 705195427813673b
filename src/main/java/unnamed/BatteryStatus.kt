package unnamed

/**
 * A car's battery as the car API reports it; chargingStatus 1 means charging.
 */
data class BatteryStatus(
    val batteryLevel: Int? = null,
    val chargingStatus: Int? = null)

typealias ChargeInfo = BatteryStatus
