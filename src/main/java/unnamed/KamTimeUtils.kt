/*
 * Builds the time strings that the car API takes and splits the timestamps it returns into parts
 * for display.
 */
package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Times sent to and read from the car API.
 */
object KamTimeUtils {

    const val TZ_UTC = "UTC"

    /**
     * The next time the device's clock shows hour:minute (today, or tomorrow when that time has
     * passed), written with pattern in timeZone.
     */
    @JvmStatic
    fun getDateFormat(hour: Int, minute: Int, pattern: String, timeZone: String): String {
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time equal to now also moves to tomorrow, so the result is always later than now.
            // Example: at 14:30:20, 14:30 gives tomorrow 14:30:00 and 15:00 gives today.
            // DAY_OF_MONTH rolls over into the next month or year.
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        // Locale.US keeps the digits ASCII whatever the device language. The instant is shifted
        // into timeZone (e.g. TZ_UTC) only when written; an unknown zone id falls back to GMT.
        return SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = TimeZone.getTimeZone(timeZone) }.format(next.time)
    }

    /**
     * A car API timestamp as its date and its time of day, each in the device's short style and
     * time zone; null when the timestamp can't be read.
     */
    @JvmStatic
    fun splitDateAndTime(timeStamp: String): Pair<String, String>? =
        UserTimeFormatter.getLocalCalendar(timeStamp)?.let {
            // Both parts use the device's default locale and time zone.
            DateFormat.getDateInstance(DateFormat.SHORT).format(it.time) to DateFormat.getTimeInstance(DateFormat.SHORT).format(it.time)
        }
}
