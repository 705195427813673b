/*
 * Reads the VIN from prefs, fetches the dynamic mileage through the repository and returns it as a
 * published stream that does nothing until connected. Its own subscription copies loading, success
 * and error into dynamicMileage. That subscription is kept in disposables, which are disposed when
 * the view model is cleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable
import javax.inject.Inject
import renault.glue.kamareon.models.mileage.DynamicMileage

/**
 * The mileage that the current electric car reports.
 */
class MileageViewModel : ViewModel() {

    @Inject
    lateinit var kamereonRepository: KamereonRepository

    @Inject
    lateinit var prefs: Prefs

    private val disposables = CompositeDisposable()
    val dynamicMileage = MutableLiveData<Resource<DynamicMileage>>()

    /**
     * Nothing is fetched until the caller connects; the mileage then goes to dynamicMileage.
     */
    fun getDynamicMileageConnectable(forced: Boolean): ConnectableObservable<DynamicMileage> {
        val vin = prefs.vin
        // A null or empty VIN gives an error stream, so the LiveData gets Resource.error once the
        // caller connects; a response without attributes maps to an empty DynamicMileage.
        return (if (vin.isNullOrEmpty()) Observable.error(IllegalStateException("VIN is empty"))
        else kamereonRepository.getDynamicMileage(vin, forced).map { it.attributes ?: DynamicMileage() }.toObservable()
            .compose(RxSchedulers.applySchedulers()))
            .publish().also { connectable ->
                dynamicMileage.value = Resource.loading()
                // Loading is posted as soon as the stream is built, before anyone connects, and
                // each call adds one more subscription that lasts until onCleared.
                disposables.add(connectable.subscribe({ dynamicMileage.value = Resource.success(it) }, { dynamicMileage.value = Resource.error(it) }))
            }
    }

    override fun onCleared() = disposables.dispose()
}
