package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.personrepo.models.GPerson
import com.pelderio.shared.facades.Resource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Runs the pairing screens' backend calls; each result goes to a LiveData as a Resource.
 */
abstract class PairingViewModel : ViewModel() {

    @Inject
    lateinit var accountApi: AccountApi

    @Inject
    lateinit var prefs: Prefs

    private val disposables = CompositeDisposable()

    protected fun <T> Single<T>.into(target: MutableLiveData<Resource<T>>): MutableLiveData<Resource<T>> {
        disposables.add(compose(RxSchedulers.applySchedulersSingle())
            .subscribe({ target.value = Resource.success(it) }, { target.value = Resource.error(it) }))
        return target
    }

    override fun onCleared() = disposables.dispose()
}

/**
 * Sends the stored pairing code to the current car.
 */
class OtpViewModel : PairingViewModel() {

    val sendOtpCodeResult = MutableLiveData<Resource<ApiResponse<Void>>>()

    fun sendOtpCode(code: String) {
        accountApi.sendOtpCode(prefs.getAccountId(), prefs.vin ?: "", PairingCode(code)).into(sendOtpCodeResult)
    }
}

/**
 * The car again, as the backend has it now (its data privacy mode).
 */
class DataPrivacyViewModel : PairingViewModel() {

    val carData = MutableLiveData<Resource<Car>>()

    fun getCarData(car: Car) {
        carData.value = Resource.loading()
        accountApi.getCar(prefs.getAccountId(), car.vin).into(carData)
    }
}

/**
 * The person's mobile phone number, read and changed.
 */
class AddNumberViewModel : PairingViewModel() {

    @Inject
    lateinit var userRepository: UserRepository

    fun retrieveUser(personId: String): LiveData<Resource<GPerson>> = userRepository.getPerson(personId).into(MutableLiveData())

    /**
     * number is the national number, prefix the country calling code; country names the country.
     */
    fun patchNumber(number: String, prefix: String, country: String): LiveData<Resource<PatchResponse>> =
        userRepository.patchMobilePhone(prefs.personId, PhoneHelper.international(prefix, number, country)).into(MutableLiveData())
}
