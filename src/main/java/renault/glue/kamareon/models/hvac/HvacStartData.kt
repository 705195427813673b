package renault.glue.kamareon.models.hvac

/**
 * Answer to a climate start request; no screen reads its keys.
 */
class HvacStartData
