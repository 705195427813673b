/*
 * Every read goes through keptOr, which looks in kept under a key made of a type prefix and the
 * VIN. When the call is not forced and an answer is kept, keptOr returns that answer as a Single.
 * Otherwise it fetches with the account id from prefs and stores the answer on success. Errors are
 * never stored, so a failed fetch leaves the earlier answer in place. The map is shared by all
 * callers for as long as the repository lives.
 */
package unnamed

import com.pelderio.shared.facades.Resource
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.lockunlock.LockStatus

/**
 * The current account's car data from the car API. Each answer is kept per car: a call that is
 * not forced (or polling) gets the kept one when there is one, a forced call asks the car API.
 */
open class KamereonRepository(private val vehicleActionService: VehicleActionService, private val prefs: Prefs) {

    /**
     * Values of different types share this one map; the key prefix ("lock/", "battery/", "hvac/",
     * "mileage/") keeps them apart, and the unchecked cast in keptOr relies on that.
     */
    private val kept = ConcurrentHashMap<String, Any>()

    /**
     * Example: two calls to getHvacStatus("V1", false) make one network request, and the second
     * gets the kept answer. With forced true, the kept answer is skipped and the new one replaces
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> keptOr(key: String, forced: Boolean, fetch: (String?) -> Single<T>): Single<T> =
        (kept[key] as T?)?.takeUnless { forced }?.let { Single.just(it) }
            ?: fetch(prefs.getAccountId()).doOnSuccess { kept[key] = it }

    open fun getLockStatus(vin: String, doPolling: Boolean): Observable<Kamereon2Resource<LockStatus>> =
        keptOr("lock/$vin", doPolling) { vehicleActionService.getLockStatus(it, vin) }.toObservable()

    /**
     * Forgets vin's kept lock status, once it changed.
     */
    open fun clearLockStatus(vin: String) {
        // Until this is called, a getLockStatus call without polling keeps returning the old
        // state.
        kept.remove("lock/$vin")
    }

    open fun getBatteryStatus(vin: String, forced: Boolean): Single<Resource<BatteryStatus>> =
        keptOr("battery/$vin", forced) { vehicleActionService.getBatteryStatus(it, vin) }.map { Resource.success(it.attributes) }

    open fun getHvacStatus(vin: String, forced: Boolean) = keptOr("hvac/$vin", forced) { vehicleActionService.getHvacStatus(it, vin) }

    open fun getDynamicMileage(vin: String, forced: Boolean) = keptOr("mileage/$vin", forced) { vehicleActionService.getDynamicMileage(it, vin) }
}
