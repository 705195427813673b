/*
 * Extension functions on WeekdaySchedule turn it into display strings: a localized day name (or
 * the "today" label), the charge start as a short locale time, and the charge length as
 * hours:minutes. Each reads only the schedule's own fields. Day names come from wording keys
 * through WordingHelper.getOrKey.
 */
package unnamed

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

fun WeekdaySchedule.formatDayOfWeek(wording: Map<String, String>): String {
    if (isToday) {
        return WordingHelper.getOrKey(wording, "charge_car_page_today")
    }
    // dayOfWeek 1 maps to generic_day_7 and 2..7 to generic_day_1..6, so the wording keys are
    // shifted by one from dayOfWeek. Any value outside 1..7 yields an empty string.
    return when (dayOfWeek) {
        1 -> WordingHelper.getOrKey(wording, "generic_day_7")
        2 -> WordingHelper.getOrKey(wording, "generic_day_1")
        3 -> WordingHelper.getOrKey(wording, "generic_day_2")
        4 -> WordingHelper.getOrKey(wording, "generic_day_3")
        5 -> WordingHelper.getOrKey(wording, "generic_day_4")
        6 -> WordingHelper.getOrKey(wording, "generic_day_5")
        7 -> WordingHelper.getOrKey(wording, "generic_day_6")
        else -> ""
    }
}

@JvmOverloads
fun WeekdaySchedule.formatStartTime(
    defaultCalendar: Calendar = Calendar.getInstance(),
    defaultLocale: Locale = Locale.getDefault()
): String {
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, defaultLocale)
    // The formatter's zone is taken from the calendar, so the printed time matches the zone the
    // local calendar was built in.
    timeFormat.timeZone = defaultCalendar.timeZone
    val localCalendar = chargeDay.toLocalCalendar(dayOfWeek, defaultCalendar)
    // When toLocalCalendar returns null, the number 0 is formatted as epoch milliseconds, so a
    // time string is still returned rather than an empty one.
    return timeFormat.format(localCalendar?.time ?: 0)
}

fun WeekdaySchedule.formatDuration(padHours: Boolean ): String {
    // Duration is split by 60 into hours and minutes. A null duration becomes 0, giving "0:00" or
    // "00:00". For 95 it gives "01:35" with padHours and "1:35" without.
    val duration = chargeDay.duration?.toLong() ?: 0L
    val hours = (duration / 60).toString().let { if (it.length == 1 && padHours) "0$it" else it }
    val min = (duration % 60).toString().let { if (it.length == 1) "0$it" else it }
    return "$hours:$min"
}
