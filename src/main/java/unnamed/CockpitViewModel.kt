/*
 * Holds cockpit figures as display strings for data binding, with every property setter notifying
 * its binding field through an observable delegate. The from factory builds an instance from a
 * possibly null Cockpit, using "--" for any missing value. It also derives average consumption per
 * 100 units of mileage. toCarItem fills the fuel autonomy wording template from the current
 * autonomy and mileage unit.
 */
package unnamed

import androidx.databinding.BaseObservable
import com.accenture.myrenault.R
import kotlin.properties.Delegates
import renault.glue.kamareon.models.Cockpit

class CockpitViewModel : BaseObservable() {
    // notifyPropertyChanged receives the generated data binding field ids
    var vin: String by Delegates.observable("") { _, _, _ ->
        notifyPropertyChanged(24)
    }
    var isCritical: Boolean  by Delegates.observable(false) { _, _, _ ->
        notifyPropertyChanged(69)
    }
    var mileage: String  by Delegates.observable("") { _, _, _ ->
        notifyPropertyChanged(25)
    }
    var mileageUnit: String  by Delegates.observable("Km") { _, _, _ ->
        notifyPropertyChanged(42)
    }
    var fuelAutonomy:String  by Delegates.observable("") { _, _, _ ->
        notifyPropertyChanged(94)
    }
    var averageSpeed:String  by Delegates.observable("") { _, _, _ ->
        notifyPropertyChanged(89)
    }
    var averageFuelConsumption:String  by Delegates.observable("") { _, _, _ ->
        notifyPropertyChanged(70)
    }
    var fuelConsumption:String  by Delegates.observable("") { _, _, _ ->
        notifyPropertyChanged(75)
    }

    companion object {
        @JvmStatic
        fun from(cockpit: Cockpit?, mileageUnit: String = "Km"): CockpitViewModel {
            val averageFuelConsumption = getAverageFuelConsumption(cockpit)
            return CockpitViewModel().also {
                it.vin = cockpit?.vin ?: ""
                // Only a warning value of exactly 1 counts as critical; a null cockpit or any
                // other value gives false.
                it.isCritical = cockpit?.fuelLowWarning == 1
                it.fuelAutonomy = cockpit?.fuelAutonomy?.toString() ?: "--"
                it.averageSpeed = cockpit?.averageSpeed?.toString() ?: "--"
                it.mileage = cockpit?.mileage?.toString() ?: "--"
                // Formats with two decimals in the default locale, so the separator follows the
                // locale; for example 12.345 becomes "12.35".
                it.averageFuelConsumption = averageFuelConsumption?.let { String.format("%.2f", it) } ?: "--"
                it.fuelConsumption = cockpit?.fuelConsumption?.toString() ?: "--"
                it.mileageUnit = mileageUnit
            }
        }

        /**
         * Consumption scaled per 100 of mileage: fuelConsumption 50 with mileage 1000 gives 50 *
         * 100.0 / 1000 = 5.0. A null mileage or consumption yields null. A zero mileage gives a
         * non-finite value rather than an exception, because the division is floating-point.
         */
        private fun getAverageFuelConsumption(data: Cockpit?): Double? {
            if (data == null) {
                return null
            }
            return data.mileage
                    ?.let { odometer ->
                        data.fuelConsumption
                                ?.let { it * 100.0 / odometer }
                    }
        }
    }

    /**
     * The literal placeholders ${autonomy} and ${mileageUnit} are replaced in the template. A
     * missing wording key leaves that text null.
     */
    fun toCarItem(wording: Map<String, String>): CarItem {
        val autonomy = if(fuelAutonomy.isEmpty()) "--" else fuelAutonomy
        return CarItem(R.drawable.ic_car_gazoil_myr,
                com.pelderio.carrepo.R.drawable.ic_arrow_right,
                wording["carpage_fuel"],
                wording["carpage_fuel_autonomy"]
                        ?.replace("\${autonomy}", autonomy)
                        ?.replace("\${mileageUnit}", mileageUnit))
    }
}
