package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.shared.facades.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The maintenance plan that the backend holds for a car, by its VIN.
 */
class StaticMaintenanceViewModel : ViewModel() {

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var prefs: Prefs

    private val disposables = CompositeDisposable()
    val staticMaintenance = MutableLiveData<Resource<StaticMaintenance>>()

    fun setVin(vin: String) {
        disposables.add(accountApi.getStaticMaintenance(prefs.getAccountId(), vin)
            .compose(RxSchedulers.applySchedulersSingle())
            .subscribe({ staticMaintenance.value = Resource.success(it) }, { staticMaintenance.value = Resource.error(it) }))
    }

    override fun onCleared() = disposables.dispose()
}

/**
 * A car's maintenance plan; vin is the car it was written for.
 */
data class StaticMaintenance(val vin: String? = null)
