package renault.glue.kamareon.models

/**
 * The car API's envelope: the payload is under "attributes".
 */
data class Kamereon2Resource<T>(val attributes: T? = null)
