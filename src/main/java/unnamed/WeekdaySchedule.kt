/*
 * Models the days of a charging schedule, and converts a day's UTC start time into a calendar in
 * the caller's time zone.
 */
package unnamed

import java.util.Calendar
import java.util.TimeZone

/**
 * One day of a charging schedule; dayOfWeek takes Calendar's values (1 is Sunday).
 */
data class WeekdaySchedule(
    val dayOfWeek: Int,
    val chargeDay: ChargeDay,
    val isToday: Boolean = false)

/**
 * startTime is the UTC start of the charge as the car API writes it ("T12:30Z"); duration is in
 * minutes.
 */
data class ChargeDay(val startTime: String? = null, val duration: Int? = null) {

    /**
     * The start on dayOfWeek of defaultCalendar's week, in defaultCalendar's time zone; null when
     * startTime is missing or malformed.
     */
    fun toLocalCalendar(dayOfWeek: Int, defaultCalendar: Calendar): Calendar? {
        // Only T, two hour digits, a colon, two minute digits and Z match; "T9:30Z" or an offset
        // instead of Z gives null.
        val time = Regex("T(\\d{2}):(\\d{2})Z").matchEntire(startTime ?: return null) ?: return null
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.timeInMillis = defaultCalendar.timeInMillis
        // Moves to dayOfWeek within the UTC week containing defaultCalendar's instant before
        // setting the time; for example, Monday with "T23:30Z" becomes Monday 23:30 UTC.
        utc.set(Calendar.DAY_OF_WEEK, dayOfWeek)
        utc.set(Calendar.HOUR_OF_DAY, time.groupValues[1].toInt())
        utc.set(Calendar.MINUTE, time.groupValues[2].toInt())
        utc.set(Calendar.SECOND, 0)
        utc.set(Calendar.MILLISECOND, 0)
        // The clone keeps defaultCalendar's zone and locale. In a UTC+2 zone, that Monday 23:30
        // UTC reads Tuesday 01:30, so the local day can differ from dayOfWeek.
        return (defaultCalendar.clone() as Calendar).apply { timeInMillis = utc.timeInMillis }
    }
}
