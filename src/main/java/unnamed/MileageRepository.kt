/*
 * Patches one mileage field on the backend and, only when the call succeeds, writes the returned
 * car's mileage, annual mileage and mileage date into the cars table by VIN.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.Single

/**
 * A car's mileages on the backend; each updated car is kept in the cars table.
 */
class MileageRepository(private val accountApi: AccountApi, private val database: AppDatabase) {

    /**
     * annual picks the single key that is sent, and the value goes as a string, so 15000 is sent
     * as "15000".
     */
    fun patchMileage(accountId: String?, vin: String, mileage: Long, annual: Boolean): Single<Car> =
        accountApi.patchCar(accountId, vin, mapOf((if (annual) "annualMileage" else "mileage") to mileage.toString()))
            .doOnSuccess { database.carDao().updateCarMileage(it.vin, it.mileage, it.annualMileage, it.mileageDate) }
}
