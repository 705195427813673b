package renault.glue.kamareon.models.hvac

/**
 * A climate start, sent to the car API and answered by it: at once when startDateTime is null,
 * else programmed for that time (UTC).
 */
data class HvacStartData(val action: String? = null, val startDateTime: String? = null)
