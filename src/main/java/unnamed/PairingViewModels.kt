/*
 * Three view models for the pairing screens. Each calls the account API with the account id read
 * from Prefs and posts the result into LiveData that a screen observes. OtpViewModel and
 * DataPrivacyViewModel use the inherited accountApi and prefs. AddNumberViewModel goes through an
 * injected UserRepository, which must be injected before either of its methods runs.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.personrepo.models.GPerson
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.SingleLiveEvent
import retrofit2.Response
import javax.inject.Inject

/**
 * Sends the stored pairing code to the current car.
 */
class OtpViewModel : AccountViewModel() {

    /**
     * Response<Void>: the answer carries no decoded body, only the HTTP status and headers.
     */
    val sendOtpCodeResult = MutableLiveData<Resource<Response<Void>>>()

    fun sendOtpCode(code: String) {
        // With no stored VIN, the car segment of the request is an empty string; the call is still
        // made.
        accountApi.sendOtpCode(prefs.getAccountId(), prefs.vin ?: "", PairingCode(code)).into(sendOtpCodeResult)
    }
}

/**
 * The car again, as the backend has it now (its data privacy mode).
 */
class DataPrivacyViewModel : AccountViewModel() {

    // Each result is handled once, so a view shown again after Back doesn't move on with the last one.
    val carData = SingleLiveEvent<Resource<Car>>()

    fun getCarData(car: Car) {
        // Loading is set before the request starts, so observers see it before the result replaces
        // it.
        carData.value = Resource.loading()
        accountApi.getCar(prefs.getAccountId(), car.vin).into(carData)
    }
}

/**
 * The person's mobile phone number, read and changed.
 */
class AddNumberViewModel : AccountViewModel() {

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Each call returns a fresh LiveData, so observers of an earlier call never receive this
     * call's result.
     */
    fun retrieveUser(personId: String): LiveData<Resource<GPerson>> = userRepository.getPerson(personId).into(MutableLiveData())

    /**
     * number is the national number, prefix the country calling code; country names the country.
     */
    fun patchNumber(number: String, prefix: String, country: String): LiveData<Resource<PatchResponse>> =
        userRepository.patchMobilePhone(prefs.personId, PhoneHelper.international(prefix, number, country)).into(MutableLiveData())
}
