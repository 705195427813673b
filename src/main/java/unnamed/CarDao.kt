/*
 * Declares the cars-table operations. The Flowable reads stay open, while the Single and Maybe
 * reads deliver at most once, and getCarsSimple returns its list directly on the calling thread.
 */
package unnamed

import com.pelderio.carrepo.models.cars.Car
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The cars table. The Flowables emit again whenever the table changes.
 */
interface CarDao {

    fun insertAll(cars: List<Car>): List<Long>

    fun updateCar(vararg cars: Car): Int

    fun deleteAllCars(): Int

    fun deleteCarByVIN(vin: String?): Int

    fun updateCarMileage(vin: String?, mileage: String?, annualMileage: String?, mileageDate: String?)

    fun getCarByVin(vin: String?): Flowable<Car>

    fun getCarByVinSingle(vin: String?): Single<Car>

    fun getCars(): Flowable<List<Car>>

    fun getCarsSimple(): List<Car>

    fun getCarsMaybe(): Maybe<List<Car>>
}
