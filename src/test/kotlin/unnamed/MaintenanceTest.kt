/*
 * Feeds maintenance data for a car into the BackendStandIn account, then checks how
 * DynamicMaintenanceViewModel turns it into past and future MaintenanceItem lists. It also checks
 * how MaintenanceFragment, opened inside MainActivity, shows those lists, the history toggle, the
 * type filter and the annual mileage field. serve() has to come before refreshed() so that the
 * answer carries the new data.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem
import com.accenture.myrenault.features.maintenancedynamic.MaintenanceItem.DataType
import com.accenture.myrenault.ui.PoweredEdit
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.cars.VehicleDetails
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest : StandInTest() {

    /**
     * Gives today moved by amount units of field, optionally set to a day of the month, and
     * printed as midnight with a literal Z. StandInTest has set the default zone to UTC, so the
     * day does not shift. For example, field MONTH, amount 2 and day 3 give the 3rd of the month
     * two months on.
     */
    private fun date(field: Int, amount: Int, day: Int? = null): String = Calendar.getInstance().apply {
        add(field, amount)
        day?.let { set(Calendar.DAY_OF_MONTH, it) }
    }.time.let { SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'", Locale.US).format(it) }

    /**
     * Replaces the car's entry in the account's maintenance map; the cast fails unless that map
     * exists and is mutable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun serve(vin: String, data: Map<String, Any?>) {
        (backend.account["maintenance"] as MutableMap<String, Any?>)[vin] = data
    }

    /**
     * Uses a fresh view model per call and waits until both lists have a value. If ten seconds
     * pass first, awaitUntil returns anyway and the !! throws, which fails the test.
     */
    private fun refreshed(car: Car): Pair<List<MaintenanceItem>, List<MaintenanceItem>> {
        val model = app.viewModelFactory.create(DynamicMaintenanceViewModel::class.java)
        model.refreshData(car)
        awaitUntil { model.pastMaintenanceItems.value != null && model.futureMaintenanceItems.value != null }
        return model.pastMaintenanceItems.value!!.data!! to model.futureMaintenanceItems.value!!.data!!
    }

    @Test
    fun itemsAreMergedSortedAndSplit() {
        // Two months on, day 3: the battery warranty and the Tyres maintenance share this date.
        val inTwoMonths = date(Calendar.MONTH, 2, 3)
        // The last day of the month two months on, from the same month shift as the dates.
        val monthEnd = Calendar.getInstance().apply { add(Calendar.MONTH, 2) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        serve(ELECTRIC, mapOf(
            "contracts" to listOf(
                mapOf("type" to "WARRANTY", "code" to "BatteryWarranty", "status" to "ACTIVE", "endDate" to inTwoMonths),
                mapOf("type" to "CONNECTED", "group" to "Z", "status" to "PENDING", "endDate" to date(Calendar.YEAR, 1)),
                mapOf("type" to "SERVICE", "group" to "ENT", "status" to "CANCELLED"),
                mapOf("type" to "SERVICE", "group" to "EXT", "status" to "ENDED", "endDate" to date(Calendar.MONTH, 5)),
                mapOf("type" to "OTHER", "status" to "ACTIVE", "endDate" to date(Calendar.YEAR, -1)),
                mapOf("type" to "CONNECTED", "group" to "N", "status" to "ACTIVE", "endDate" to date(Calendar.MONTH, 2, monthEnd)),
                mapOf("type" to "WARRANTY", "code" to "PaintingWarranty")),
            "maintenances" to listOf(
                mapOf("date" to inTwoMonths, "label" to "Tyres"),
                mapOf("date" to date(Calendar.MONTH, 2, 20), "label" to "Brakes"),
                mapOf("date" to date(Calendar.MONTH, 7), "label" to "Yearly check"),
                mapOf("date" to date(Calendar.YEAR, 4), "label" to "Far away")),
            "services" to listOf(
                mapOf("date" to date(Calendar.YEAR, -2), "title" to mapOf("label" to "First service")),
                mapOf("title" to mapOf("label" to "Undated")))))
        val (past, future) = refreshed(Car(ELECTRIC, brand = "RENAULT", vehicleDetails = VehicleDetails(energy = "ELEC")))

        // Cancelled and ended contracts go to the past list ahead of the service dated two years
        // back, and the undated service comes last with an empty title. The OTHER contract a year
        // back and the warranty with no status or date appear in neither list.
        assertEquals(listOf("Maintenance contract", "Extended warranty", "First service", ""), past.map { it.title })
        assertEquals(listOf("Contract cancelled", "Contract ended"), past.take(2).map { it.dateText })
        // Such contracts carry a status text in place of an end date.
        assertEquals(listOf(null, null), past.take(2).map { it.endDate })
        // Rows are ordered by date: first the day-3 warranty, then the merged maintenance and the
        // month-end contract, which share a date, with the maintenance first. The pending contract
        // a year on comes last.
        assertEquals(listOf(DataType.WARRANTY, DataType.MAINTENANCE, DataType.CONTRACT, DataType.MAINTENANCE, DataType.CONTRACT),
            future.map { it.dataType })
        assertEquals("Electric vehicle services" to "Contract pending", future.last().title to future.last().dateText)
        val tyres = future[1]
        // Tyres (day 3) and Brakes (day 20) fall in the same month, so they become one row with
        // both labels on separate lines, dated the last day of that month.
        assertEquals("Tyres\nBrakes" to monthEnd, tyres.subtitle to Calendar.getInstance().apply { time = tyres.endDate!! }.get(Calendar.DAY_OF_MONTH))
        assertEquals(tyres.endDate, future[2].endDate)
        // Only the earliest maintenance row is flagged as next.
        assertEquals(listOf(true, false), future.filter { it.dataType == DataType.MAINTENANCE }.map { it.isNext })
        // The maintenance four years on is left out of the future list.
        assertTrue(future.none { it.subtitle == "Far away" })
    }

    @Test
    fun aFailedRequestCountsAsEmptyAndTheFiltersKeepTheirOrder() {
        // A contracts value that is not a list makes that part of the answer fail. The past list
        // is then empty, while the maintenances still arrive.
        serve(THERMIC, mapOf("contracts" to "not a list", "maintenances" to listOf(mapOf("date" to date(Calendar.MONTH, 1), "label" to "Oil"))))
        val (past, future) = refreshed(Car(THERMIC, brand = "RENAULT"))
        assertEquals(emptyList<MaintenanceItem>(), past)
        assertEquals(listOf("Oil"), future.map { it.subtitle })
        // The filter choices come in this order, each paired with its label.
        assertEquals(listOf(DataType.WARRANTY to "Warranties", DataType.MAINTENANCE to "Services", DataType.CONTRACT to "Contracts"),
            app.viewModelFactory.create(DynamicMaintenanceViewModel::class.java).getMaintenanceFilter().map { it.first to it.second })
    }

    private lateinit var activity: MainActivity

    private fun tab(vin: String, page: Int = 0): MaintenanceFragment {
        // The vin is set before the activity is built, so this car is the one loaded.
        app.prefs.vin = vin
        activity = Robolectric.buildActivity(MainActivity::class.java).create()
            .apply { get().findViewById<ViewPager>(R.id.pager).currentItem = page }.start().postCreate(null).resume().visible().get()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<MaintenanceFragment>().single()
        // More than one row means the backend has answered, since the first row is the REFERENCE
        // row.
        awaitUntil { (tab.view?.findViewById<RecyclerView>(R.id.futureMaintenanceRV)?.adapter?.itemCount ?: 0) > 1 }
        return tab
    }

    /**
     * Gives the items that the list's MaintenanceAdapter holds, read through getItem, whether they
     * are laid out or not.
     */
    private fun MaintenanceFragment.list(id: Int) = (requireView().findViewById<RecyclerView>(id).adapter as MaintenanceAdapter).let { adapter ->
        (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    @Test
    fun tabListsUpcomingItemsHistoryAndFilters() {
        val tab = tab(THERMIC)
        val future = tab.list(R.id.futureMaintenanceRV)
        assertEquals(DataType.REFERENCE, future.first().dataType)
        // Maintenances in the same month are merged into one row.
        assertEquals(listOf("Oil change\nBrake check", "Timing belt"), future.filter { it.dataType == DataType.MAINTENANCE }.map { it.subtitle })
        assertEquals("every row is laid out", future.size, tab.requireView().findViewById<RecyclerView>(R.id.futureMaintenanceRV).childCount)
        val history = tab.requireView().findViewById<TextView>(R.id.buttonHistoryMaintenance)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.pastMaintenanceRV).visibility)
        // History stays hidden until the button is clicked, and the click also switches the
        // button's label.
        history.performClick()
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.pastMaintenanceRV).visibility)
        assertEquals("Hide history", history.text)
        assertEquals(listOf("Yearly service", "Extended warranty"), tab.list(R.id.pastMaintenanceRV).map { it.title }.take(2))

        val fab = tab.requireView().findViewById<FloatingActionButton>(R.id.filterFab)
        assertEquals(R.drawable.ic_tune_white, shadowOf(fab.drawable).createdFromResId)
        fab.performClick()
        val filters = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.filter_RV)
        // The dialog's list is measured and laid out by hand so that view holders exist;
        // findViewHolderForAdapterPosition gives null before layout.
        filters.measure(0, 0)
        filters.layout(0, 0, 500, 1000)
        // Position 1 is the MAINTENANCE filter, going by the filter order checked earlier. After
        // the click only the REFERENCE row and the maintenance rows stay, and the button's icon
        // turns yellow.
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(DataType.REFERENCE, DataType.MAINTENANCE, DataType.MAINTENANCE), tab.list(R.id.futureMaintenanceRV).map { it.dataType })
        assertEquals(R.drawable.ic_tune_yellow, shadowOf(fab.drawable).createdFromResId)
    }

    @Test
    fun noHistoryPostsItsMessage() {
        val tab = tab(ELECTRIC, page = 1)
        // The electric car also sets the IS_ELECTRIC flag in Prefs.
        assertTrue("the loader and filters take the electric colours", app.prefs.getBoolean("IS_ELECTRIC"))
        tab.requireView().findViewById<View>(R.id.buttonHistoryMaintenance).performClick()
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.pastMaintenanceRV).visibility)
        // With no past items the list stays hidden, and a banner says so.
        assertEquals("No maintenance history for this vehicle", banner(activity))
    }

    @Test
    fun annualMileageEntryPatchesTheCar() {
        val tab = tab(THERMIC)
        val field = tab.requireView().findViewById<PoweredEdit>(R.id.annual_mileage)
        // The hint shows the car's current annual mileage, formatted with a thousands separator.
        assertEquals("15,000 km", field.hint)
        // An ACTION_UP one pixel inside the field's right end opens the info dialog.
        field.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, field.width - 1f, 1f, 0))
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info is MileageDialog && info.isShowing)
        assertEquals("Your annual mileage helps plan your maintenance", info.findViewById<TextView>(R.id.mileage_annual_text).text)
        info.findViewById<View>(R.id.mileage_annual_bt_understood).performClick()
        assertTrue(!info.isShowing)

        field.setText("13000")
        // The Done action sends the value, and awaitUntil then waits for the hint to show the new
        // value, formatted.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitUntil { field.hint == "13,000 km" }
        assertEquals("Your vehicle has been updated", banner(activity))
        assertEquals(true to View.GONE, field.isEnabled to tab.requireView().findViewById<View>(R.id.maintenance_progress_bar).visibility)
        // The backend's car now holds the entry as a string.
        assertEquals("13000", (backend.account["cars"] as List<*>).map { it as Map<*, *> }.first { it["vin"] == THERMIC }["annualMileage"])
        // Moves the main looper's clock 5 s on, so delayed tasks left by the first update run
        // before the second update.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))

        // An account id that the backend does not know makes the patch fail. The hint falls back
        // to its placeholder and the error banner shows.
        app.prefs.putString(Prefs.ACCOUNT_ID, "nobody")
        field.setText("12000")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitUntil { field.hint == "Annual mileage" }
        assertEquals("Oops, something went wrong. Please try again.", banner(activity))
    }
}
