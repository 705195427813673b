package unnamed

import com.pelderio.carrepo.models.cars.Car
import com.pelderio.maintenancerepo.models.db.Contract
import com.pelderio.maintenancerepo.models.db.DynamicMaintenance
import com.pelderio.maintenancerepo.models.dto.ServiceHistoryResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account/vehicle backend (Konfig's wired target).
 */
interface AccountApi {

    @GET("accounts/{accountId}/cars")
    fun getCars(@Path("accountId") accountId: String?): Single<List<Car>>

    @PATCH("accounts/{accountId}/cars/{vin}")
    fun patchCar(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body fields: Map<String, String>): Single<Car>

    @GET("accounts/{accountId}/cars/{vin}/contracts")
    fun getContracts(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Query("brand") brand: String?): Observable<List<Contract>>

    @GET("accounts/{accountId}/cars/{vin}/maintenances")
    fun getMaintenances(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Query("brand") brand: String,
                        @Query("mileage") mileage: Long?, @Query("annualMileage") annualMileage: Long?,
                        @Query("mileageDate") mileageDate: Long, @Query("owner") owner: Boolean): Observable<List<DynamicMaintenance>>

    @GET("accounts/{accountId}/cars/{vin}/service-history")
    fun getServiceHistory(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Query("brand") brand: String): Observable<ServiceHistoryResponse>

    @GET("accounts/{accountId}/cars/{vin}/static-maintenance")
    fun getStaticMaintenance(@Path("accountId") accountId: String?, @Path("vin") vin: String): Single<StaticMaintenance>
}
