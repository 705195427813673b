/*
 * Tests WeekdaySchedule's formatters for one charge day: the weekday label from a wording map, the
 * start time in a calendar's zone and locale, and the duration in hours and minutes.
 */
package unnamed

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class ChargeTimeFormattersTest {

    /**
     * Only some keys are present, so the missing ones show what a lookup falls back to.
     */
    private val wording = mapOf("charge_car_page_today" to "Today", "generic_day_1" to "Monday", "generic_day_7" to "Sunday")

    @Test
    fun dayOfWeekStartsOnMondayAndTodayWins() {
        // isToday wins over the weekday name.
        assertEquals("Today", WeekdaySchedule(Calendar.SUNDAY, ChargeDay(), isToday = true).formatDayOfWeek(wording))
        assertEquals("Sunday", WeekdaySchedule(Calendar.SUNDAY, ChargeDay()).formatDayOfWeek(wording))
        assertEquals("Monday", WeekdaySchedule(Calendar.MONDAY, ChargeDay()).formatDayOfWeek(wording))
        // Monday is day 1 and Sunday day 7, so Saturday asks for generic_day_6; without a map
        // entry the key itself comes back, and a day outside the week gives an empty string.
        assertEquals("generic_day_6", WeekdaySchedule(Calendar.SATURDAY, ChargeDay()).formatDayOfWeek(wording))
        assertEquals("", WeekdaySchedule(8, ChargeDay()).formatDayOfWeek(wording))
    }

    @Test
    fun startTimeIsShownInTheCalendarsZone() {
        val paris = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).apply { set(2026, Calendar.JANUARY, 14, 9, 0) }
        // T12:30Z becomes 13:30 in Paris in January, one hour ahead of UTC; a null start or one
        // without that form gives 01:00, which is midnight UTC in that zone.
        assertEquals("13:30", WeekdaySchedule(Calendar.FRIDAY, ChargeDay("T12:30Z")).formatStartTime(paris, Locale.FRANCE))
        assertEquals("01:00", WeekdaySchedule(Calendar.FRIDAY, ChargeDay(null)).formatStartTime(paris, Locale.FRANCE))
        assertEquals("01:00", WeekdaySchedule(Calendar.FRIDAY, ChargeDay("12:30")).formatStartTime(paris, Locale.FRANCE))
    }

    @Test
    fun durationIsHoursAndTwoDigitMinutes() {
        // 125 minutes is 2 hours 5 minutes; true pads the hours to two digits.
        assertEquals("2:05", WeekdaySchedule(1, ChargeDay(duration = 125)).formatDuration(false))
        assertEquals("02:05", WeekdaySchedule(1, ChargeDay(duration = 125)).formatDuration(true))
        assertEquals("10:00", WeekdaySchedule(1, ChargeDay(duration = 600)).formatDuration(true))
        assertEquals("0:00", WeekdaySchedule(1, ChargeDay()).formatDuration(false))
    }
}
