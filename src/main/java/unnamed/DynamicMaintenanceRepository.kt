/*
 * Each method passes the current account id from Prefs, with its own arguments, to AccountApi; the
 * id is read at call time, so a changed account applies to the next call.
 */
package unnamed

import com.pelderio.maintenancerepo.models.db.Contract
import com.pelderio.maintenancerepo.models.db.DynamicMaintenance
import com.pelderio.maintenancerepo.models.db.ServiceHistory
import io.reactivex.Observable

/**
 * The current account's maintenance data of a car: its contracts, its upcoming maintenances and
 * its service history.
 */
class DynamicMaintenanceRepository(private val accountApi: AccountApi, private val prefs: Prefs) {

    fun getContracts(vin: String, brand: String?): Observable<List<Contract>> = accountApi.getContracts(prefs.getAccountId(), vin, brand)

    /**
     * Only mileage and annualMileage may be null; mileageDate must be given.
     */
    fun getUpcomingMaintenances(vin: String, brand: String, mileage: Long?, annualMileage: Long?, mileageDate: Long, isOwner: Boolean):
        Observable<List<DynamicMaintenance>> =
        accountApi.getMaintenances(prefs.getAccountId(), vin, brand, mileage, annualMileage, mileageDate, isOwner)

    /**
     * A response with null services emits an empty list, never null.
     */
    fun getServiceHistory(vin: String, brand: String): Observable<List<ServiceHistory>> =
        accountApi.getServiceHistory(prefs.getAccountId(), vin, brand).map { it.services ?: emptyList() }
}
