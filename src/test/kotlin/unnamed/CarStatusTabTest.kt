/*
 * Drives the car status tab of MainActivity under Robolectric: each test launches the activity
 * with one VIN as the current car, waits for the tab's progress bar to hide, then reads views,
 * headers and dialogs. The header chosen depends on the car: OtpCarHeaderFragment for the paired
 * thermic VIN, MyzeCarHeaderFragment with battery and climate for the electric one, and
 * CarHeaderFragment for an unpaired VIN. Tests change backend.account between steps, fire clicks,
 * swipes and activity results, and then poll with awaitUntil or idle the main looper, because
 * results arrive asynchronously.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairingPresentationActivity
import com.accenture.myrenault.features.batterystatus.GaugeProgressView
import com.accenture.myrenault.features.carstatus.ivi.IviFeatureFlippingRule
import com.accenture.myrenault.features.carstatus.myze.components.ACButton
import com.accenture.myrenault.features.carstatus.myze.components.ButtonState
import com.accenture.myrenault.features.deletevehicle.DeleteVehicleActivity
import com.pelderio.myrui.pickerview.ScrollablePickerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CarStatusTabTest : StandInTest() {

    /**
     * Set by launch and needed later to read started activities and banners.
     */
    private lateinit var activity: MainActivity

    /**
     * The launcher with vin as the current car; waits until the tab has shown the car.
     */
    private fun launch(vin: String, account: String? = backend.accountId): CarStatusFragment {
        // The account id is written before launch, so passing null makes the car load fail.
        app.prefs.putString(Prefs.ACCOUNT_ID, account)
        activity = launchMain(vin)
        // single() throws unless exactly one CarStatusFragment is attached.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<CarStatusFragment>().single()
        // Only the first load is awaited; the lock status can still be refreshing when launch
        // returns.
        awaitUntil { tab.view?.findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
        return tab
    }

    /**
     * The header sits in the tab's child fragment manager, so its type shows which header the tab
     * chose.
     */
    private fun CarStatusFragment.header(): Fragment? = childFragmentManager.findFragmentById(R.id.carHeaderContainer)

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Suppress("UNCHECKED_CAST")
    private fun carStatus(vin: String) = (backend.account["carStatus"] as MutableMap<String, MutableMap<String, Any?>>)[vin]!!

    /**
     * The refresh listener is held in the private mListener field, so it is read by reflection and
     * called directly, running the same code as a user's swipe.
     */
    private fun swipe(tab: CarStatusFragment) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(tab.requireView().findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    private fun refreshing(tab: CarStatusFragment) = tab.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing

    @Test
    fun pairedThermicCarGetsItsHeaderRowsAndRefresh() {
        val tab = launch(THERMIC)
        assertTrue(tab.header() is OtpCarHeaderFragment)
        assertEquals("Clio", tab.text(R.id.carModel))
        // The paired thermic car shows the four info rows but neither the climate nor the charging
        // schedule container.
        assertEquals(listOf(true, true, true, true, false, false), listOf(R.id.characteristicsRow, R.id.quotationRow, R.id.initPinRow,
            R.id.ecodriveRow, R.id.hvacContainer, R.id.chargingScheduleContainer).map { tab.shown(it) })
        assertEquals("Set your PIN code", tab.requireView().findViewById<View>(R.id.initPinRow).findViewById<TextView>(R.id.rowTitle).text)
        // The lock status arrives after the tab has loaded, so the header is read only once
        // refreshing stops.
        awaitUntil { !refreshing(tab) }
        assertEquals("Locked", tab.header()!!.text(R.id.lockedUnlockedStatusTV))
        assertEquals("Last update: 11/2/26 at 8:30 AM", tab.header()!!.text(R.id.carData))

        // A swipe refreshes even what was just fetched.
        (carStatus(THERMIC))["lock"] = mapOf("locked" to false, "lastUpdateTime" to "2026-12-01T10:00:00Z")
        // The swipe has to fetch again instead of reusing the kept lock status, otherwise the
        // header would still say Locked.
        swipe(tab)
        awaitUntil { tab.header()!!.text(R.id.lockedUnlockedStatusTV) == "Unlocked" }
        assertEquals("Last update: 12/1/26 at 10:00 AM", tab.header()!!.text(R.id.carData))

        tab.requireView().findViewById<View>(R.id.removeVehicleButton).performClick()
        // The remove button starts DeleteVehicleActivity for a result, with the VIN and account id
        // as extras.
        val delete = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DeleteVehicleActivity::class.java.name, delete.intent.component?.className)
        assertEquals(THERMIC to backend.accountId, delete.intent.getStringExtra("vin") to delete.intent.getStringExtra("accountId"))
        // Returning RESULT_OK stands for a completed removal, which the tab answers with a banner.
        shadowOf(activity).receiveResult(delete.intent, Activity.RESULT_OK, null)
        assertEquals("Your vehicle has been removed", banner(activity))
    }

    @Test
    fun pairedElectricCarGetsTheBatteryHeaderClimateAndDisconnects() {
        val tab = launch(ELECTRIC)
        assertTrue(tab.header() is MyzeCarHeaderFragment)
        // Visibility of the charge history row is read from its content child; the electric car
        // shows climate, charging schedule and history but no PIN row.
        assertEquals(listOf(true, true, true, false), listOf(R.id.hvacContainer, R.id.chargingScheduleContainer, R.id.chargeHistoryRow,
            R.id.initPinRow).map { tab.requireView().findViewById<View>(it).let { v -> if (it == R.id.chargeHistoryRow) v.findViewById<View>(R.id.content) else v }.visibility == View.VISIBLE })
        assertTrue(tab.childFragmentManager.findFragmentById(R.id.hvacContainer) is CarHvacFragment)

        tab.requireView().findViewById<View>(R.id.unpairButton).performClick()
        val disconnect = shadowOf(activity).nextStartedActivityForResult
        // After RESULT_OK the tab also marks its car as unpaired.
        shadowOf(activity).receiveResult(disconnect.intent, Activity.RESULT_OK, null)
        assertEquals("Your vehicle has been disconnected", banner(activity))
        assertFalse(tab.car.paired)
    }

    @Test
    fun unpairedCarOffersPairingAndTheImporterHeader() {
        val tab = launch("VF1UNPAIRED000003")
        val header = tab.header()!!
        assertTrue(header is CarHeaderFragment)
        assertFalse(refreshing(tab))
        val pairing = tab.requireView().findViewById<View>(R.id.pairingRow)
        assertEquals(listOf("Connect my vehicle", "Show"), texts(pairing))
        pairing.performClick()
        val sync = shadowOf(activity).nextStartedActivity
        assertEquals(PairingPresentationActivity::class.java.name, sync.component?.className)
        // The pairing intent carries vehicle_IVI set to true for this car.
        assertTrue(sync.getBooleanExtra("vehicle_IVI", false))

        header.requireView().performClick()
        // Idling the main looper lets the header commit the importer dialog before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val importer = header.childFragmentManager.findFragmentByTag("importer") as DialogFragment
        assertEquals("Your vehicle's country", importer.text(R.id.tv_importer_desc))
        importer.requireView().findViewById<View>(R.id.btn_importer_validate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Validating dismisses the dialog, so after idling no fragment remains under that tag.
        assertTrue(header.childFragmentManager.findFragmentByTag("importer") == null)
    }

    @Test
    fun aFailedCarLoadShowsTheErrorBanner() {
        launch(THERMIC, account = null)
        assertEquals("Oops, something went wrong. Please try again.", banner(activity))
    }

    @Test
    fun thermicHeaderFollowsItsFlagsAndLockStatus() {
        // makeRule takes three flags: all true shows all, all false nothing, only the third gives
        // mileage alone, and the first two without the third give lock, unlock, horn and light.
        assertEquals(listOf(IviFeatureFlippingRule.SHOULD_SHOW_ALL, IviFeatureFlippingRule.SHOULD_SHOW_NOTHING,
            IviFeatureFlippingRule.SHOULD_SHOW_ONLY_MILEAGE, IviFeatureFlippingRule.SHOULD_SHOW_BOTH_LOCK_UNLOCK_WITH_HORN_AND_LIGHT),
            listOf(IviFeatureFlippingRule.makeRule(true, true, true), IviFeatureFlippingRule.makeRule(false, false, false),
                IviFeatureFlippingRule.makeRule(false, false, true), IviFeatureFlippingRule.makeRule(true, true, false)))
        // With lock_unlock switched off and the car's status removed from the backend, the header
        // hides the lock text, offers a single carousel item and later shows Unknown with no
        // update time.
        app.switchOff("lock_unlock")
        (backend.account["carStatus"] as MutableMap<*, *>).remove(THERMIC)
        val header = launch(THERMIC).header()!!
        assertFalse(header.shown(R.id.lockedUnlockedStatusTV))
        assertEquals(1, header.requireView().findViewById<ScrollablePickerView>(R.id.carousel).let {
            it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview).adapter!!.itemCount })
        awaitUntil { header.text(R.id.lockedUnlockedStatusTV) == "Unknown" }
        assertEquals("Last update:  unavailable", header.text(R.id.carData))
    }

    @Test
    fun thermicMileageEditGoesThroughBothDialogs() {
        val header = launch(THERMIC).header()!!
        // Mileage is shown with a thousands separator and the unit, so 42150 becomes 42,150 km.
        assertEquals("42,150 km", header.text(R.id.mileageStatusTV))
        header.requireView().findViewById<View>(R.id.ic_edit_pen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val entry = header.childFragmentManager.findFragmentByTag("mileage") as DialogFragment
        entry.requireView().findViewById<EditText>(R.id.mileage_input).setText("43000")
        // OK in the entry dialog opens a second confirmation dialog; the mileage is sent only once
        // that is confirmed.
        entry.requireView().findViewById<View>(R.id.mileage_ok).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Do you confirm this mileage?", confirm.findViewById<TextView>(R.id.dialog_edit_mileage_validation_message).text)
        confirm.findViewById<View>(R.id.dialog_confirm).performClick()
        awaitUntil { banner(activity) != null }
        assertEquals("Your vehicle has been updated", banner(activity))
        assertEquals("43,000 km", header.text(R.id.mileageStatusTV))
        // The progress fragment shown during the update is removed once the update ends.
        assertEquals("the spinner closes", null, activity.supportFragmentManager.findFragmentByTag("progress"))
    }

    @Test
    fun electricHeaderShowsTheBatteryAndRunsTheClimate() {
        val header = launch(ELECTRIC).header()!!
        // The pager gets its second page only after the data arrives, so the test waits for a
        // count of two.
        awaitUntil { header.requireView().findViewById<ViewPager>(R.id.viewpager).adapter!!.count == 2 }
        assertEquals(64f, header.requireView().findViewById<GaugeProgressView>(R.id.gaugeprog).progress)
        assertEquals("Plugged in", header.text(R.id.tv_plug))
        assertEquals("Last update:  10/15/26 at 5:40 PM", header.text(R.id.carData))
        assertEquals(View.VISIBLE, header.requireView().findViewById<View>(R.id.indicator).visibility)
        awaitUntil { header.text(R.id.tv_subtitle_mileage) == "18,320 km" }

        val climate = header.requireView().findViewById<ACButton>(R.id.btn_ac)
        climate.findViewById<View>(R.id.ivHvacStart).performClick()
        assertEquals(ButtonState.RUNNING, climate.buttonState)
        // The timer status turns true once climate starts; advancing the looper by DURATION_MS
        // lets it run out, which returns the button to IDLE and shows the finished banner.
        awaitUntil { app.hvacTimerRepository.toTimerStatus(ELECTRIC).first }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HvacTimerRepository.DURATION_MS))
        assertEquals(ButtonState.IDLE, climate.buttonState)
        assertEquals("Climate control has finished", banner(activity))
    }

    @Test
    fun climateCardShowsItsStatusAndProgramsAStart() {
        val tab = launch(ELECTRIC)
        val card = tab.childFragmentManager.findFragmentById(R.id.hvacContainer)!!
        awaitUntil { card.text(R.id.tvStatusValue) == "No climate control programmed" }
        card.requireView().findViewById<View>(R.id.programButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The TimePicker is found by walking the dialog's view tree and set to 7:05 before
        // confirming.
        findPicker(dialog.window!!.decorView)!!.apply { hour = 7; minute = 5 }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Climate control programmed for 7:05 AM", card.text(R.id.tvStatusValue))
        // The programmed start must reach the backend's hvac entry before the swipe, so the
        // read-back shows backend data and not the value the card set itself.
        awaitUntil { (carStatus(ELECTRIC)["hvac"] as Map<*, *>)["nextHvacStartDate"] != null }
        swipe(tab)
        // During a refresh the card first shows the retrieving text, then replaces it with the
        // fetched status.
        awaitUntil { card.text(R.id.tvStatusValue) == "Retrieving data..." }
        awaitUntil { card.text(R.id.tvStatusValue) != "Retrieving data..." }
        assertEquals("the car API's programmed start, read back", "Climate control programmed for 7:05 AM", card.text(R.id.tvStatusValue))
    }

    /**
     * Depth-first search of the view tree that returns the first TimePicker found, or null when
     * there is none.
     */
    private fun findPicker(view: View): TimePicker? = when (view) {
        is TimePicker -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }
}
