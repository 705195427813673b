/*
 * Sends a mileage change for the car held in carCache, then writes the returned car back into the
 * cache and into a one-shot result event. carCache must be set before patchMileage runs, and
 * pending requests are disposed when the view model is cleared.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The mileage that the user enters for the current car.
 */
class StaticMileageViewModel(private val mileageRepository: MileageRepository) : ViewModel() {

    lateinit var carCache: DataCache<Car>

    private val disposables = CompositeDisposable()
    val patchMileageResult = SingleLiveEvent<Resource<Car>>()

    /**
     * Sends the current car's mileage (or its annual mileage) in km; patchMileageResult gets the
     * updated car, which becomes the current one.
     */
    fun patchMileage(mileage: Long, annual: Boolean, accountId: String?) {
        // With no current car, an error is posted at once and no request is made.
        val vin = carCache.data?.vin ?: return patchMileageResult.setValue(Resource.error(IllegalStateException("No current car")))
        disposables.add(mileageRepository.patchMileage(accountId, vin, mileage, annual)
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribe({
                // The cache is updated before the event, so an observer reacting to success
                // already reads the new car.
                carCache.data = it
                patchMileageResult.value = Resource.success(it)
            }, { patchMileageResult.value = Resource.error(it) }))
    }

    /**
     * Disposing drops pending requests, so no result is posted after clearing.
     */
    override fun onCleared() = disposables.dispose()
}
