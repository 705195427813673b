/*
 * load runs the chain once. It fetches the cars from the backend, inserts them into the cars table
 * and chooses one; on success it updates Prefs, CarListCache and the LiveData. disposables holds
 * the subscription until onCleared.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The current car: the account's car whose VIN Prefs holds, else its first car. The account's cars
 * are fetched from the backend and kept in the cars table; the chosen VIN and its kind are stored.
 * The first value is the outcome (the tab keeps its spinner until then).
 */
class CarSelectionViewModel : ViewModel() {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var carListCache: CarListCache

    private val disposables = CompositeDisposable()

    /**
     * The first read of currentVehicle creates the LiveData and starts load; later reads get the
     * same LiveData and never reload.
     */
    val currentVehicle: MutableLiveData<Resource<Car>> by lazy { MutableLiveData<Resource<Car>>().also { load(it) } }

    private fun load(target: MutableLiveData<Resource<Car>>) {
        disposables.add(accountApi.getCars(prefs.getAccountId())
            .map { cars ->
                database.carDao().insertAll(cars)
                // An empty list makes first() throw, so the error branch posts Resource.error.
                cars.firstOrNull { it.vin == prefs.vin } ?: cars.first()
            }
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribe({ car ->
                prefs.vin = car.vin
                prefs.putBoolean("IS_ELECTRIC", car.isElectric)
                // Sets the in-memory copy that CarListCache readers see, before observers of
                // currentVehicle are told.
                carListCache.currentCar = car
                target.value = Resource.success(car)
            }, { target.value = Resource.error(it) }))
    }

    override fun onCleared() = disposables.dispose()
}
