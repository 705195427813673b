package renault.glue.kamareon.models

/**
 * A thermal car's dashboard figures as the car API reports them; fuelLowWarning 1 means low fuel.
 */
data class Cockpit(
    val vin: String? = null,
    val fuelLowWarning: Int? = null,
    val fuelAutonomy: Int? = null,
    val averageSpeed: Double? = null,
    val mileage: Int? = null,
    val fuelConsumption: Double? = null)
