/*
 * Null gives null both ways; text not in the pattern makes parse throw ParseException.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates are kept in the database as ISO 8601 UTC text.
 */
object DateConverter {

    /**
     * A new formatter per call, as SimpleDateFormat keeps mutable state between calls.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun fromDateTime(date: Date?): String? = date?.let { format().format(it) }

    @JvmStatic
    fun toDateTime(value: String?): Date? = value?.let { format().parse(it) }
}
