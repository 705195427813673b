/*
 * Fetches the battery status for a vehicle identifier from the repository and publishes each
 * outcome into batteryStatusResource, with failures turned into error resources by
 * batteryStatusErrorConverter. The lateinit repository, wording and converter fields must be
 * assigned before any fetch or formatting call, or accessing them throws. Every subscription is
 * kept in one shared CompositeDisposable, which onCleared empties. formatDate separately turns an
 * update timestamp into a short localized date and time joined by a wording entry.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observables.ConnectableObservable
import io.reactivex.observers.DisposableSingleObserver
import java.text.DateFormat
import java.util.Calendar

open class BatteryStatusViewModel: ViewModel() {

    open lateinit var kamereonRepository: KamereonRepository

    open lateinit var kamereon2ErrorAdapter: Kamereon2ErrorAdapter
    open lateinit var wording: Map<String, String>
    open lateinit var batteryStatusErrorConverter: KamereonErrorConverter<BatteryStatus>

    private val disposables = CompositeDisposable()
    open val batteryStatusResource = MutableLiveData<Resource<BatteryStatus>>()

    /**
     * A null or empty vin is rejected synchronously with setValue, which LiveData only allows on
     * the main thread. Repository results arrive through postValue, which may be called from any
     * thread.
     */
    open fun retrieveBatteryStatus(vin: String?, forced: Boolean = false) {
        if (vin.isNullOrEmpty()) {
            batteryStatusResource.setValue(Resource.error(NullPointerException("VIN is empty")))
            return
        }
        disposables.add(
                kamereonRepository.getBatteryStatus(vin, forced)
                        .compose(RxSchedulers.applySchedulersSingle())
                        .subscribeWith(object : DisposableSingleObserver<Resource<BatteryStatus>>() {
                            override fun onSuccess(resource: Resource<BatteryStatus>) {
                                batteryStatusResource.postValue(resource)
                            }

                            override fun onError(e: Throwable) {
                                batteryStatusResource.postValue(batteryStatusErrorConverter.convertError(e))
                            }
                        })
        )
    }

    /**
     * The returned observable emits nothing until the caller invokes connect(). The internal
     * subscription that feeds batteryStatusResource is registered first, so it sees every emission
     * alongside any later subscribers, all sharing one upstream call.
     */
    open fun getBatteryStatusConnectable(vin: String, forced: Boolean = false): ConnectableObservable<Resource<BatteryStatus>> {
        return getBatteryStatusObservable(vin, forced).publish().also {
            disposables.add(it.subscribe(Consumer { resource : Resource<BatteryStatus> ->
                        batteryStatusResource.postValue(resource)
                    },
                    Consumer { e : Throwable ->
                        batteryStatusResource.postValue(batteryStatusErrorConverter.convertError(e))
                    }))
        }
    }

    open fun getBatteryStatusObservable(vin: String, forced : Boolean) : Observable<Resource<BatteryStatus>> {
        return kamereonRepository.getBatteryStatus(vin, forced)
                .toObservable()
                .compose(RxSchedulers.applySchedulers())
    }

    /**
     * Returns null when either argument is null or neither pattern parses. A timestamp ending in a
     * numeric offset such as +0100 matches the first pattern, and one ending in a literal Z falls
     * through to the second.
     */
    open fun formatDate(vin: String?, lastUpdateTime: String?): String? {
        return if (vin != null && lastUpdateTime != null) {
            var calendar = UserTimeFormatter.getUtcCalendar(lastUpdateTime, "yyyy-MM-dd'T'HH:mm:ssZ")
            if (calendar == null) {
                calendar = UserTimeFormatter.getUtcCalendar(lastUpdateTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            }
            if (calendar != null) {
                // The parsed instant is copied into a default-zone calendar, so the short formats
                // below show device-local date and time.
                val localCalendar = Calendar.getInstance()
                localCalendar.timeInMillis = calendar.timeInMillis
                //format using 'at' connector
                val at = WordingHelper.getOrKey(wording, "charge_car_page_at")
                val dateInstance = DateFormat.getDateInstance(DateFormat.SHORT)
                val timeInstance = DateFormat.getTimeInstance(DateFormat.SHORT)
                dateInstance.format(localCalendar.time) + " " + at + " " + timeInstance.format(localCalendar.time)

            } else null
        } else null
    }

    /**
     * Clearing disposes pending subscriptions, so no results are posted after the ViewModel is
     * gone.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
