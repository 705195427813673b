/*
 * Parses car API timestamp text and formats times of day for display. getUtcCalendar is the
 * parsing core. getLocalCalendar tries it first with a numeric offset such as +0200 (10:00+0200 is
 * 08:00 UTC), then with a literal trailing Z, and moves the instant into a default-zone calendar.
 * The time formatters render with HH:mm or h:mm a in the device locale.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Times of the car API (UTC text) shown in the user's time zone and clock style.
 */
object UserTimeFormatter {

    /**
     * The instant that text gives when read with pattern in UTC; null when it doesn't match.
     */
    @JvmStatic
    fun getUtcCalendar(text: String, pattern: String): Calendar? = try {
        // A new formatter per call; Locale.US keeps digits and markers readable whatever the
        // device language.
        val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone(KamTimeUtils.TZ_UTC) }
        // Calendar.getInstance() uses the device zone, but its instant is the UTC one just parsed.
        Calendar.getInstance().apply { time = format.parse(text)!! }
    } catch (e: ParseException) {
        // Text that doesn't match gives null, which lets getLocalCalendar try its second pattern.
        null
    }

    /**
     * time, read with pattern, as the user's clock shows it ("07:05" or "7:05 AM").
     */
    @JvmStatic
    fun getUserFormatTime(is24HourFormat: Boolean, time: String, pattern: String): String =
        userTime(is24HourFormat, SimpleDateFormat(pattern, Locale.US).parse(time)!!)

    /**
     * The time of day of date as the user's clock shows it.
     */
    @JvmStatic
    fun userTime(is24HourFormat: Boolean, date: Date): String =
        SimpleDateFormat(if (is24HourFormat) "HH:mm" else "h:mm a", Locale.getDefault()).format(date)

    /**
     * A car API timestamp as "<date> <at> <time>" in the device's time zone; null when unreadable.
     */
    @JvmStatic
    fun formatDate(timestamp: String, at: String): String? =
        KamTimeUtils.splitDateAndTime(timestamp)?.let { (date, time) -> "$date $at $time" }

    /**
     * A car API timestamp, with a numeric offset or a literal 'Z', in the device's time zone.
     */
    @JvmStatic
    fun getLocalCalendar(timestamp: String): Calendar? =
        (getUtcCalendar(timestamp, "yyyy-MM-dd'T'HH:mm:ssZ") ?: getUtcCalendar(timestamp, "yyyy-MM-dd'T'HH:mm:ss'Z'"))
            ?.let { utc -> Calendar.getInstance().apply { timeInMillis = utc.timeInMillis } }
}
