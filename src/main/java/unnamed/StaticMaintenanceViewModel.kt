/*
 * Loads a car's maintenance plan: setVin requests it for the given VIN and the stored account id,
 * and posts the result into staticMaintenance.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelderio.shared.facades.Resource

/**
 * The maintenance plan that the backend holds for a car, by its VIN.
 */
class StaticMaintenanceViewModel : AccountViewModel() {

    val staticMaintenance = MutableLiveData<Resource<StaticMaintenance>>()

    fun setVin(vin: String) {
        accountApi.getStaticMaintenance(prefs.getAccountId(), vin).into(staticMaintenance)
    }
}

/**
 * A car's maintenance plan; vin is the car it was written for.
 */
data class StaticMaintenance(val vin: String? = null)
