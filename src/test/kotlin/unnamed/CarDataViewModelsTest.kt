/*
 * Checks the car-data view models that app.viewModelFactory builds, against the account data held
 * in backend. Each test keeps a model's LiveData active with an empty observer, starts a
 * connectable request with connect(), and polls with awaitUntil because the work completes on
 * other threads. Some tests change the carStatus map in backend.account between calls to show
 * whether a model fetches again or reuses the status it kept.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.accenture.myrenault.features.carstatus.ivi.model.RemoteAction
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Shared with the other tests in this package; ELECTRIC is the VIN whose battery and mileage data
 * the tests read.
 */
const val THERMIC = "VF1THERMIC0000001"
const val ELECTRIC = "VF1ELECTRIC000002"

@RunWith(RobolectricTestRunner::class)
class CarDataViewModelsTest : StandInTest() {

    /**
     * Models come from the application's factory, so each test sees the dependencies it injects
     * rather than ones built here.
     */
    private fun <T : ViewModel> model(type: Class<T>) = app.viewModelFactory.create(type)

    /**
     * Returns the live status map for one VIN so a test can change what the backend reports next;
     * !! throws if the VIN has no entry.
     */
    @Suppress("UNCHECKED_CAST")
    private fun carStatus(vin: String) = (backend.account["carStatus"] as MutableMap<String, MutableMap<String, Any?>>)[vin]!!

    @Test
    fun theNineFactoriesGiveReadyViewModels() {
        listOf(LockUnlockViewModel::class.java, BatteryStatusViewModel::class.java, CarHvacViewModel::class.java,
            CarInfoViewModel::class.java, CarViewModel::class.java, HvacViewModel::class.java, ProfileViewModel::class.java,
            StaticMileageViewModel::class.java, VehicleStatusViewModel::class.java).forEach { type ->
            val model = model(type)
            // Every instance field except vin must be non-null, so a factory that leaves a
            // dependency out fails with the class and field name; static fields are skipped
            // because they belong to no instance.
            type.declaredFields.filter { it.name != "vin" && !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
                it.isAccessible = true
                assertNotNull("${type.simpleName}.${it.name}", it.get(model))
            }
        }
        // assertSame shows the models share the application's instances and not separate ones.
        assertSame(app.kamereonRepository, model(LockUnlockViewModel::class.java).kamereonRepository)
        assertSame(app.carListCache, model(StaticMileageViewModel::class.java).carCache)
    }

    @Test
    fun lockStatusIsFetchedPushedAndCheckedForItsFlag() {
        val model = model(LockUnlockViewModel::class.java)
        // observeForever keeps the LiveData active so posted values are kept and readable through
        // value.
        val status = model.lockUnlockStatus.apply { observeForever { } }
        // getLockStatus returns a connectable stream; nothing is requested until connect().
        model.getLockStatus(THERMIC, false).connect()
        awaitUntil { status.value != null }
        assertEquals(LockUnlockStatus(THERMIC, true, RemoteAction.GET, "2026-11-02T08:30:00Z"), status.value?.data)

        // A lock event for the same VIN is pushed into lockUnlockStatus with action UPDATE and the
        // event's own time, without a new fetch.
        EventBus.publish(LockStatusEvent(THERMIC, false, "2026-12-01T10:00:00Z"))
        awaitUntil { status.value?.data?.action == RemoteAction.UPDATE }
        assertEquals(LockUnlockStatus(THERMIC, false, RemoteAction.UPDATE, "2026-12-01T10:00:00Z"), status.value?.data)

        val pushed = status.value
        // The test observer is attached before connect() so it catches the IllegalStateException
        // raised for an empty VIN; the assertSame below shows the failure never reaches
        // lockUnlockStatus.
        val emptyVin = model.getLockStatus("", false)
        val failure = emptyVin.test()
        emptyVin.connect()
        failure.assertError(IllegalStateException::class.java)
        assertSame("an empty VIN stays out of lockUnlockStatus", pushed, status.value)

        // A lock entry without a locked flag ends the fetch in an error whose message is No Lock
        // status.
        carStatus(ELECTRIC)["lock"] = mapOf("lastUpdateTime" to "2026-12-01T10:00:00Z")
        model.getLockStatus(ELECTRIC, true).connect()
        awaitUntil { status.value?.status == Status.ERROR }
        assertEquals("No Lock status", status.value?.throwable?.message)
    }

    @Test
    fun batteryStatusIsRetrievedKeptAndDated() {
        val model = model(BatteryStatusViewModel::class.java)
        val battery = model.batteryStatusResource.apply { observeForever { } }
        model.retrieveBatteryStatus(ELECTRIC)
        awaitUntil { battery.value != null }
        assertEquals(Resource.success(BatteryStatus(64, 1, 1, 95, "2026-10-15T17:40:00Z")), battery.value)

        // An empty VIN posts ERROR right away, which is why no wait is needed here.
        model.retrieveBatteryStatus("")
        assertEquals(Status.ERROR, battery.value?.status)

        // The backend now reports level 30, so the next two calls show whether a refresh reads the
        // backend or the status the model kept.
        carStatus(ELECTRIC)["battery"] = mapOf("batteryLevel" to 30, "chargingStatus" to 0)
        model.getBatteryStatusConnectable(ELECTRIC).connect()
        awaitUntil { battery.value?.status == Status.SUCCESS }
        assertEquals("a refresh that isn't forced gets the kept status", 64, battery.value?.data?.batteryLevel)
        // Passing true fetches again, so the level becomes 30 and the status holds only the two
        // fields the backend now sends.
        model.getBatteryStatusConnectable(ELECTRIC, true).connect()
        awaitUntil { battery.value?.data?.batteryLevel == 30 }
        assertEquals(BatteryStatus(30, 0), battery.value?.data)

        // A +0000 offset and a Z suffix both parse and render as month/day/year with a 12-hour
        // time; another layout, or a null VIN, gives null instead of throwing.
        assertEquals("10/15/26 at 5:40 PM", model.formatDate(ELECTRIC, "2026-10-15T17:40:00+0000"))
        assertEquals("10/15/26 at 5:40 PM", model.formatDate(ELECTRIC, "2026-10-15T17:40:00Z"))
        assertNull(model.formatDate(ELECTRIC, "15/10/2026 17:40"))
        assertNull(model.formatDate(null, "2026-10-15T17:40:00Z"))
    }

    @Test
    fun reportedAndEnteredMileages() {
        // The current VIN is set in prefs before the mileage model is created.
        app.prefs.vin = ELECTRIC
        val reported = model(MileageViewModel::class.java)
        reported.dynamicMileage.observeForever { }
        reported.getDynamicMileageConnectable(false).connect()
        awaitLoaded(reported.dynamicMileage)
        assertEquals(18320.0, reported.dynamicMileage.value?.data?.dynamicMileageValue)

        val entered = model(StaticMileageViewModel::class.java)
        val result = entered.patchMileageResult.apply { observeForever { } }
        // With no car selected yet, patchMileage posts ERROR at once and sends nothing.
        entered.patchMileage(19000, false, backend.accountId)
        assertEquals("without a current car nothing is sent", Status.ERROR, result.value?.status)

        // Loading currentVehicle selects the car that the following patches update.
        model(CarSelectionViewModel::class.java).currentVehicle.also { it.observeForever { }; awaitLoaded(it) }
        entered.patchMileage(19000, false, backend.accountId)
        awaitUntil { result.value?.data?.mileage == "19000" }
        // true sends the value as annual mileage instead of total mileage, as the two awaited
        // fields show.
        entered.patchMileage(13000, true, backend.accountId)
        awaitUntil { result.value?.data?.annualMileage == "13000" }
        assertEquals(result.value?.data, app.carListCache.currentCar)
        // Room rejects queries on the main thread here, so the read runs on the io scheduler and
        // is waited on.
        val kept = Single.fromCallable { app.database.carDao().getCarsSimple() }.subscribeOn(Schedulers.io()).blockingGet().first { it.vin == ELECTRIC }
        assertEquals("19000" to "13000", kept.mileage to kept.annualMileage)

        // A forced refresh reads the patched 19000 instead of the 18320 first reported.
        reported.getDynamicMileageConnectable(true).connect()
        awaitUntil { reported.dynamicMileage.value?.data?.dynamicMileageValue == 19000.0 }
        assertEquals(19000.0, reported.dynamicMileage.value?.data?.dynamicMileageValue)
    }
}
