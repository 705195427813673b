/*
 * Converts the car API's start time for display: UserTimeFormatter.getLocalCalendar reads it into
 * a calendar, and userTime writes that instant in 12- or 24-hour style as the device is set; a
 * null at either step gives null.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat

/**
 * An electric car's climate as the car API reports it: the next programmed start (UTC), if any.
 */
data class HvacCurrentStatus(val nextHvacStartDate: String? = null) {

    /**
     * The next programmed start as the user's clock shows it; null when it can't be read.
     */
    fun getHvacStartDate(context: Context): String? = nextHvacStartDate?.let { UserTimeFormatter.getLocalCalendar(it) }?.let {
        UserTimeFormatter.userTime(DateFormat.is24HourFormat(context), it.time)
    }
}
