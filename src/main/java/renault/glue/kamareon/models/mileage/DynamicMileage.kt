package renault.glue.kamareon.models.mileage

/**
 * The mileage that an electric car reports itself, in kilometres.
 */
data class DynamicMileage(val dynamicMileageValue: Double? = null)
