package unnamed

object WordingHelper {
    /**
     * The text for key, or the key itself when the wording has none.
     */
    @JvmStatic
    fun getOrKey(wording: Map<String, String>, key: String): String = wording[key] ?: key
}

fun Map<String, String>.getOrKey(key: String): String = WordingHelper.getOrKey(this, key)
