/*
 * Declares the car API's endpoints for Retrofit. Each path combines an account id and a VIN. Reads
 * return a Single of the wrapped resource, and actions POST a wrapped body. Requests go out only
 * when the returned Single or Completable is subscribed. Retrofit rejects a null path value with
 * IllegalArgumentException, so accountId, though nullable here, must be set.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.hvac.HvacStartData
import renault.glue.kamareon.models.lockunlock.LockStatus
import renault.glue.kamareon.models.mileage.DynamicMileage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The car API (Konfig's gigya target): each car's data and remote actions.
 */
interface VehicleActionService {

    @GET("accounts/{accountId}/cars/{vin}/lock-status")
    fun getLockStatus(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Kamereon2Resource<LockStatus>>

    @GET("accounts/{accountId}/cars/{vin}/battery-status")
    fun getBatteryStatus(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Kamereon2Resource<BatteryStatus>>

    @GET("accounts/{accountId}/cars/{vin}/hvac-status")
    fun getHvacStatus(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Kamereon2Resource<HvacCurrentStatus>>

    @GET("accounts/{accountId}/cars/{vin}/mileage")
    fun getDynamicMileage(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Kamereon2Resource<DynamicMileage>>

    /**
     * The reply is the wrapped start data, not a status.
     */
    @POST("accounts/{accountId}/cars/{vin}/actions/hvac-start")
    fun startHvac(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body start: Kamereon2Resource<HvacStartData>): Single<Kamereon2Resource<HvacStartData>>

    /**
     * Lock and unlock share this endpoint: the CarAction in the body tells which, and the reply is
     * the resulting lock status.
     */
    @POST("accounts/{accountId}/cars/{vin}/actions/lock-unlock")
    fun lockUnlock(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body action: Kamereon2Resource<CarAction>): Single<Kamereon2Resource<LockStatus>>

    /**
     * Completable: only success or failure comes back, with no body.
     */
    @POST("accounts/{accountId}/cars/{vin}/actions/horn-lights")
    fun hornLights(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body action: Kamereon2Resource<CarAction>): Completable

    @GET("accounts/{accountId}/cars/{vin}/charging-schedule")
    fun getChargingSchedule(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<Kamereon2Resource<ChargingSchedule>>
}

/**
 * A remote action for the car: "lock", "unlock", "horn_lights".
 */
data class CarAction(val action: String)

/**
 * The days on which the car charges, by day name ("monday"), each with its start and duration.
 */
data class ChargingSchedule(val calendar: Map<String, ChargeDay> = emptyMap())
