/*
 * Chooses miles or km from the current car's country, which is read again on every call, so
 * switching cars changes the unit. With no current car, or a country outside the set, km are used.
 */
package unnamed

import java.text.NumberFormat
import kotlin.math.roundToLong

/**
 * Mileages are kept in km; a car of a country that counts in miles shows and takes them in miles.
 */
class MileageConverter(private val carListCache: CarListCache) {

    private val inMiles get() = carListCache.currentCar?.country in MILE_COUNTRIES

    /**
     * Example: 100 typed for a GB car becomes 161 km (160.93 rounded); for other cars the value
     * passes through unchanged.
     */
    fun convertToKilometerIfNeeded(value: Long): Long = if (inMiles) (value * KM_PER_MILE).roundToLong() else value

    /**
     * A mileage in km, as the user reads it: "42,150 km" or "26,191 mi".
     */
    fun convertToMileAndFormatIfNeeded(km: Number): String {
        val value = if (inMiles) km.toDouble() / KM_PER_MILE else km.toDouble()
        // Example: 42150 km for a US car is 42150 / 1.609344 = 26190.8, shown as "26,191 mi";
        // digit grouping follows the device locale.
        return NumberFormat.getIntegerInstance().format(value.roundToLong()) + if (inMiles) " mi" else " km"
    }

    companion object {
        const val KM_PER_MILE = 1.609344
        private val MILE_COUNTRIES = setOf("GB", "US")
    }
}
