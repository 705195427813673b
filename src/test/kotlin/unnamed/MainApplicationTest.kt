/*
 * Checks the running MainApplication: its bundled wording and remote-config defaults, and how the
 * current car is picked from a BackendStandIn account and then kept in the car list cache and the
 * database. currentCar() builds a new CarSelectionViewModel on each call, so each call reflects
 * the account id and vin that Prefs hold at that moment.
 */
package unnamed

import backend.BackendStandIn
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun bundledWordingAndRemoteConfigDefaults() {
        assertEquals("Show history", app.wording.getOrKey("car_maintenance_show_history"))
        // An unknown key comes back as itself, not as null.
        assertEquals("no_such_key", WordingHelper.getOrKey(app.wording, "no_such_key"))
        assertTrue(app.remoteConfig.getBoolean("lock_unlock") && app.remoteConfig.getBoolean("bja_set_pin_code"))
        assertFalse(app.remoteConfig.getBoolean("no_such_flag"))
    }

    private fun currentCar(): Resource<Car>? {
        val current = app.viewModelFactory.create(CarSelectionViewModel::class.java).currentVehicle
        // An empty observer keeps the LiveData active, so any work that it starts only while
        // observed does run.
        current.observeForever { }
        awaitLoaded(current)
        return current.value
    }

    @Test
    fun currentCarComesFromTheBackendAndIsKept() {
        val backend = BackendStandIn().apply { startAt(app.konfig.getWiredTarget()!!.url) }
        try {
            // No account id is in Prefs yet, so loading ends in ERROR.
            assertEquals(Status.ERROR, currentCar()?.status)
            app.prefs.putString(Prefs.ACCOUNT_ID, backend.accountId)
            // With no vin stored, the account's first car is taken.
            assertEquals("VF1THERMIC0000001", currentCar()?.data?.vin)
            app.prefs.vin = "VF1ELECTRIC000002"
            val electric = currentCar()!!.data!!
            assertEquals("Zoe" to true, electric.vehicleDetails?.model to electric.connected)
            assertEquals(electric, app.carListCache.currentCar)
            // The DAO runs on the io scheduler and the test blocks for its result, which keeps the
            // query off the main thread.
            val kept = Single.fromCallable { app.database.carDao().getCarsSimple() }.subscribeOn(Schedulers.io()).blockingGet()
            assertEquals(listOf("VF1THERMIC0000001", "VF1ELECTRIC000002", "VF1UNPAIRED000003"), kept.map { it.vin })
        } finally {
            backend.stop()
        }
    }
}
