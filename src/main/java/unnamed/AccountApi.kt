package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * The account/vehicle backend (Konfig's wired target).
 */
interface AccountApi {

    @GET("accounts/{accountId}/cars")
    fun getCars(@Path("accountId") accountId: String?): Single<List<Car>>

    @PATCH("accounts/{accountId}/cars/{vin}")
    fun patchCar(@Path("accountId") accountId: String?, @Path("vin") vin: String, @Body fields: Map<String, String>): Single<Car>
}
