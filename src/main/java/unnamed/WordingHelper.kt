/*
 * Looks up display text in a wording map, falling back to the key.
 */
package unnamed

object WordingHelper {
    /**
     * The text for key, or the key itself when the wording has none (empty for no key).
     */
    @JvmStatic
    fun getOrKey(wording: Map<String, String>, key: String?): String = key?.let { wording[it] ?: it } ?: ""
}

/**
 * Extension form, so a wording map reads map.getOrKey(key).
 */
fun Map<String, String>.getOrKey(key: String?): String = WordingHelper.getOrKey(this, key)
