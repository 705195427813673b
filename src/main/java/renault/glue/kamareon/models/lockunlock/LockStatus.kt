package renault.glue.kamareon.models.lockunlock

/**
 * A car's doors as the car API reports them; locked is absent when the car didn't say.
 */
data class LockStatus(val locked: Boolean? = null, val lastUpdateTime: String? = null)
