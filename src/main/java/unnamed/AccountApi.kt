package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The account/vehicle backend (Konfig's wired target).
 */
interface AccountApi {

    @GET("accounts/{accountId}/cars")
    fun getCars(@Path("accountId") accountId: String?): Single<List<Car>>
}
