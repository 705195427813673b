/*
 * Exercises the car and communication-preference DAOs against an in-memory Room database that each
 * test instance builds for itself. Each test writes through a DAO and reads back through plain,
 * Single, Maybe or reactive queries, comparing whole Car or CommunicationPreference values, so the
 * assertions rest on the models' equality. The database is closed after every test.
 */
package unnamed

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.cars.CarSegment
import com.pelderio.carrepo.models.cars.ConnectedDriver
import com.pelderio.carrepo.models.cars.PreferredDealer
import com.pelderio.carrepo.models.cars.VehicleDetails
import com.pelderio.carrepo.models.connectivity.Connectivity
import com.pelderio.carrepo.models.connectivity.ServiceStatusEnum
import com.pelderio.personrepo.models.CommunicationPreference
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CarDaoImplTest {

    /**
     * allowMainThreadQueries lets DAO calls run on the test thread, and the inline query executor
     * runs Room's reactive queries on the calling thread, so blockingGet and test observers see
     * results without waiting on a background pool.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val dao = db.carDao()

    /**
     * Every column and nested object is filled, including a Date with a millisecond part and an
     * enum, so any field that is lost or changed when stored breaks the round trip.
     */
    private val full = Car("VF1FULL", "RENAULT", "garage", "OWNER", "FR", "12000", "34000", "2020-01-02",
        "2019-01-01", "2019-02-01", "2029-01-01", Date(1_600_000_000_123L), true, ServiceStatusEnum.PENDING,
        Date(1_700_000_000_000L), "on", Connectivity("GATEWAY", "OTP"), ConnectedDriver("MAIN"),
        PreferredDealer("Dealer", "2019", "2020", "D1"), CarSegment("C", "L", "G"), VehicleDetails("Clio"))

    @After
    fun close() = db.close()

    @Test
    fun insertUpdateAndDeleteCars() {
        // insertAll returns one row id per inserted car, so two new VINs give a list of size two.
        assertEquals(2, dao.insertAll(listOf(Car("A"), Car("B"))).size)
        // Re-inserting VIN A replaces the row instead of failing; the next assertion shows the new
        // brand and that the replaced row now comes after B.
        dao.insertAll(listOf(Car("A", brand = "new")))
        assertEquals(listOf(Car("B"), Car("A", brand = "new")), dao.getCarsSimple())
        // updateCar returns how many rows matched; the unknown VIN matches none, so the count is
        // 1.
        assertEquals(1, dao.updateCar(Car("B", mileage = "5"), Car("unknown")))
        dao.updateCarMileage("B", "10", "2000", "2021-01-01")
        assertEquals(Car("B", mileage = "10", annualMileage = "2000", mileageDate = "2021-01-01"), dao.getCarByVinSingle("B").blockingGet())
        // A VIN that is absent, or null, deletes nothing and returns 0 rather than throwing.
        assertEquals(0, dao.deleteCarByVIN("unknown"))
        assertEquals(0, dao.deleteCarByVIN(null))
        assertEquals(1, dao.deleteCarByVIN("A"))
        // Only B is left, so clearing the table reports one row.
        assertEquals(1, dao.deleteAllCars())
        assertEquals(emptyList<Car>(), dao.getCarsMaybe().blockingGet())
    }

    @Test
    fun nestedObjectsAndNullsSurviveTheRoundTrip() {
        // Car("NULLS") leaves every optional field null, and FALSE checks that a false Boolean
        // comes back as false and not as null.
        dao.insertAll(listOf(full, Car("NULLS"), Car("FALSE", connected = false)))
        assertEquals(full, dao.getCarByVinSingle("VF1FULL").blockingGet())
        assertEquals(Car("NULLS"), dao.getCarByVinSingle("NULLS").blockingGet())
        assertEquals(false, dao.getCarByVinSingle("FALSE").blockingGet().connected)
        assertEquals(3, dao.getCars().blockingFirst().size)
    }

    @Test
    fun getCarByVinEmitsAgainAfterAChangeAndSingleFailsWhenAbsent() {
        // Subscribed before the row exists: nothing is emitted for a missing VIN, then each later
        // change to the row emits again.
        val seen = dao.getCarByVin("A").test()
        seen.assertNoValues()
        dao.insertAll(listOf(Car("A", mileage = "1")))
        dao.updateCarMileage("A", "2", null, null)
        // The insert and the mileage update each produce one emission, in that order.
        seen.assertValues(Car("A", mileage = "1"), Car("A", mileage = "2"))
        // getCarByVinSingle fails with EmptyResultSetException when no row matches, a null VIN
        // included.
        dao.getCarByVinSingle("B").test().assertError(EmptyResultSetException::class.java)
        dao.getCarByVinSingle(null).test().assertError(EmptyResultSetException::class.java)
    }

    @Test
    fun communicationPreferencesByPerson() {
        val prefs = db.communicationPreferenceDao()
        val email = CommunicationPreference("1", "P1", "email", true)
        // The subscription starts before any write, so each write emits a new list and only the
        // latest is checked.
        val seen = prefs.findByPerson("P1").test()
        prefs.insert(email)
        // The sms preference keeps a null opt-in, and P2's row must never appear in P1's results.
        prefs.insertAll(CommunicationPreference("2", "P1", "sms", null), CommunicationPreference("3", "P2", "post", false))
        prefs.updateAll(email.copy(optIn = false))
        assertEquals(listOf(email.copy(optIn = false), CommunicationPreference("2", "P1", "sms", null)), seen.values().last())
        prefs.deleteByPerson("P1")
        assertEquals(emptyList<CommunicationPreference>(), seen.values().last())
        assertEquals(1, prefs.findByPerson("P2").blockingFirst().size)
    }
}
