/*
 * Declares the Retrofit calls to the account backend: an account's cars, each car's contracts,
 * maintenance and service history, pairing a car, and a person's profile. Each method becomes one
 * HTTP request whose path is filled from its @Path arguments. Retrofit rejects a null @Path value,
 * so a null accountId fails the call before anything is sent, while a null @Query value is left
 * out of the URL. Single and Completable calls end in error on a non-2xx status, except
 * sendOtpCode, whose Response wrapper lets the caller read the status itself.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.maintenancerepo.models.db.Contract
import com.pelderio.maintenancerepo.models.db.DynamicMaintenance
import com.pelderio.maintenancerepo.models.dto.ServiceHistoryResponse
import com.pelderio.personrepo.models.GPerson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account/vehicle backend (Konfig's wired target).
 */
interface AccountApi {

    @GET("accounts/{accountId}/cars")
    fun getCars(@Path("accountId") accountId: String?): Single<List<Car>>

    /**
     * The map's entries become the request body and the answer is read as a Car.
     */
    @PATCH("accounts/{accountId}/cars/{vin}")
    fun patchCar(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body fields: Map<String, String>): Single<Car>

    /**
     * A null brand drops the brand parameter from the URL, so the request carries no brand at all.
     */
    @GET("accounts/{accountId}/cars/{vin}/contracts")
    fun getContracts(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Query("brand") brand: String?): Observable<List<Contract>>

    /**
     * mileage and annualMileage may be null and are then left out of the query; mileageDate and
     * owner are always sent.
     */
    @GET("accounts/{accountId}/cars/{vin}/maintenances")
    fun getMaintenances(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Query("brand") brand: String,
                        @Query("mileage") mileage: Long?, @Query("annualMileage") annualMileage: Long?,
                        @Query("mileageDate") mileageDate: Long, @Query("owner") owner: Boolean): Observable<List<DynamicMaintenance>>

    @GET("accounts/{accountId}/cars/{vin}/service-history")
    fun getServiceHistory(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Query("brand") brand: String): Observable<ServiceHistoryResponse>

    @GET("accounts/{accountId}/cars/{vin}/static-maintenance")
    fun getStaticMaintenance(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<StaticMaintenance>

    @POST("accounts/{accountId}/cars")
    fun addCar(@Path("accountId") accountId: String?, @Body fields: Map<String, String>): Single<Car>

    @DELETE("accounts/{accountId}/cars/{vin}")
    fun deleteCar(@Path("accountId") accountId: String?, @Path("vin") vin: String): Completable

    @POST("accounts/{accountId}/cars/{vin}/pairing/disconnect")
    fun disconnectCar(@Path("accountId") accountId: String?, @Path("vin") vin: String): Completable

    @GET("accounts/{accountId}/cars/{vin}")
    fun getCar(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Car>

    /**
     * A new pairing code for the car, which the car then expects.
     */
    @POST("accounts/{accountId}/cars/{vin}/pairing/code")
    fun getPairingCode(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<PairingCode>

    /**
     * Sends the pairing code to the car, which shows it; an answer that isn't successful is refused.
     */
    @POST("accounts/{accountId}/cars/{vin}/pairing/otp")
    fun sendOtpCode(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body code: PairingCode): Single<Response<Void>>

    @POST("accounts/{accountId}/cars/{vin}/pairing/confirm")
    fun confirmPairing(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Car>

    @GET("persons/{personId}")
    fun getPerson(@Path("personId") personId: String): Single<GPerson>

    @PATCH("persons/{personId}")
    fun patchPerson(@Path("personId") personId: String, @Body fields: Map<String, String>): Single<PatchResponse>
}

/**
 * Serves both as the answer of getPairingCode and as the body of sendOtpCode, so a fetched code
 * can be sent back exactly as it came.
 */
data class PairingCode(val code: String)
