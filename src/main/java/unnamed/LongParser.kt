/*
 * Example: " 42 " gives 42; "4.2", "" and values beyond Long's range give 0.
 */
package unnamed

object LongParser {

    /**
     * The whole number that text holds, or 0 when it holds none.
     */
    @JvmStatic
    fun toLongOrZero(text: String): Long = text.trim().toLongOrNull() ?: 0L
}
