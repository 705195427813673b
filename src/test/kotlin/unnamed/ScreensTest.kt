/*
 * Opens MainActivity on a car from BackendStandIn and follows its rows and buttons into the
 * screens they start, checking what each screen shows. For delete, disconnect, remote lock, horn
 * and lights and adding a car, it also checks what changes in the backend account or the local car
 * table. Each started screen is caught from the shadow of the activity that launched it and is
 * built from that same intent, so the extras pass through.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.accenture.myrenault.activities.EcoAdvicesActivity
import com.accenture.myrenault.features.accesspairing.DisconnectVehicleActivity
import com.accenture.myrenault.features.accesspairing.PairingPresentationActivity
import com.accenture.myrenault.features.characteristics.CharacteristicsActivity
import com.accenture.myrenault.features.deletevehicle.DeleteVehicleActivity
import com.accenture.myrenault.features.hornlights.HornLightPageActivity
import com.accenture.myrenault.features.remotelockunlock.RemoteLockUnlockActivity
import com.pelderio.kamereonui.features.battery.history.ChargeHistoryActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest : StandInTest() {

    /**
     * Builds whatever activity the intent names, with that intent, through create, start, resume
     * and visible.
     */
    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * The screen that a tap on view of activity opens, opened with the caller's intent.
     */
    private fun <T : Activity> tap(activity: Activity, view: View): T {
        view.performClick()
        // nextStartedActivity takes the intent off Robolectric's record, so each started screen is
        // read once. A click that starts nothing gives null, and the !! in open then throws.
        return open(shadowOf(activity).nextStartedActivity)
    }

    private fun Activity.title() = findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun confirm(screen: Activity) {
        screen.findViewById<View>(R.id.confirm_button).performClick()
        // awaitUntil gives up after ten seconds without failing, so if the screen never finishes,
        // the caller's next check is what fails.
        awaitUntil { screen.isFinishing }
    }

    /**
     * The DAO runs on the io scheduler and the test blocks for the result, which keeps the query
     * off the main thread.
     */
    private fun cars() = Single.fromCallable { app.database.carDao().getCarsSimple().map { it.vin } }.subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun tabRowsOpenTheirScreens() {
        val main = launchMain(THERMIC)
        // The row shows only after the car has loaded.
        awaitUntil { main.findViewById<View>(R.id.characteristicsRow)?.isShown == true }
        val characteristics = tap<CharacteristicsActivity>(main, main.findViewById(R.id.characteristicsRow))
        assertEquals("Characteristics" to THERMIC, characteristics.title() to characteristics.findViewById<TextView>(R.id.characteristics_vin).text)

        val web = tap<WebViewActivity>(main, main.findViewById(R.id.quotationRow))
        assertEquals("http://localhost:18089/wired/quotation", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The click is carried by the row's inner content view, not by the row itself.
        val advices = tap<EcoAdvicesActivity>(main, main.findViewById<View>(R.id.ecodriveRow).findViewById(R.id.content))
        assertEquals("Eco-driving advice", advices.title())
        // Measured and laid out by hand so that view holders exist; 2000 px is tall enough for
        // position 4 to be laid out.
        val list = advices.findViewById<RecyclerView>(R.id.advices_list).apply { measure(0, 0); layout(0, 0, 480, 2000) }
        val video = list.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals("When should I charge?", video.findViewById<TextView>(R.id.advices_question).text)
        video.findViewById<View>(R.id.advices_question).performClick()
        // A second layout pass rebinds the rows after the click, so the expanded state can be
        // read.
        list.measure(0, 0)
        list.layout(0, 0, 480, 2000)
        val expanded = list.findViewHolderForAdapterPosition(4)!!.itemView
        assertEquals(View.VISIBLE, expanded.findViewById<View>(R.id.advices_response_txt).visibility)
        assertEquals(View.VISIBLE, expanded.findViewById<View>(R.id.advices_response_video_thumbnail).visibility)
        // The other advice rows stay collapsed.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.advices_response_txt).visibility)

        assertEquals("Set your PIN code", tap<Activity>(main, main.findViewById(R.id.initPinRow)).title())
        main.findViewById<View>(R.id.addVehicleButton).performClick()
        val add = open<AddVehicleActivity>(shadowOf(main).nextStartedActivity)
        // The VIN is typed in lower case and stored in upper case, as the last check shows.
        add.findViewById<EditText>(R.id.add_car_vin).setText("vf1added00000004")
        add.findViewById<View>(R.id.add_car_validate).performClick()
        awaitUntil { add.isFinishing }
        // Once the car is added, the add screen starts PairingPresentationActivity with both
        // extras set.
        val presentation = shadowOf(add).nextStartedActivity
        assertEquals(PairingPresentationActivity::class.java.name, presentation.component?.className)
        assertTrue(presentation.getBooleanExtra("vehicle_added", false) && presentation.getBooleanExtra("vehicle_IVI", false))
        assertTrue("VF1ADDED00000004" in cars())
    }

    @Test
    fun deleteAndDisconnectChangeTheBackendAndTheTable() {
        // Launching main first loads the account's cars into the table, so the later absence check
        // shows that the delete removed the car.
        launchMain(THERMIC)
        val delete = open<DeleteVehicleActivity>(Intent(app, DeleteVehicleActivity::class.java).putExtra("vin", THERMIC).putExtra("accountId", backend.accountId))
        assertEquals("Remove this vehicle", delete.title())
        confirm(delete)
        assertEquals(Activity.RESULT_OK, shadowOf(delete).resultCode)
        assertTrue(THERMIC !in cars())
        assertTrue((backend.account["cars"] as List<*>).none { (it as Map<*, *>)["vin"] == THERMIC })

        val disconnect = open<DisconnectVehicleActivity>(Intent(app, DisconnectVehicleActivity::class.java).putExtra("vin", ELECTRIC).putExtra("accountId", backend.accountId))
        confirm(disconnect)
        assertEquals(Activity.RESULT_OK, shadowOf(disconnect).resultCode)
        // Disconnecting keeps the car in the account and sets connected to false.
        assertEquals(false, (backend.account["cars"] as List<*>).map { it as Map<*, *> }.first { it["vin"] == ELECTRIC }["connected"])
    }

    @Test
    fun remoteLockChangesTheHeaderAndHornAndLightsAreSent() {
        val main = launchMain(THERMIC)
        // The header reads Locked once the car's status has loaded.
        awaitUntil { main.findViewById<TextView>(R.id.lockedUnlockedStatusTV)?.text == "Locked" }
        val carousel = main.findViewById<View>(R.id.carousel).findViewById<RecyclerView>(R.id.recyclerview)
        carousel.measure(0, 0)
        // Laid out by hand so the carousel's view holders exist: position 1 opens remote lock, and
        // position 0 opens horn and lights.
        carousel.layout(0, 0, 480, 200)
        val lock = tap<RemoteLockUnlockActivity>(main, carousel.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.imgItem))
        // The confirm screen states the current state and offers the opposite action.
        assertEquals("Locked" to "Unlock", lock.findViewById<TextView>(R.id.confirm_message).text to lock.findViewById<TextView>(R.id.confirm_button).text)
        confirm(lock)
        awaitUntil { main.findViewById<TextView>(R.id.lockedUnlockedStatusTV).text == "Unlocked" }
        assertEquals("Unlocked", main.findViewById<TextView>(R.id.lockedUnlockedStatusTV).text)
        assertFalse("a readable lock time", main.findViewById<TextView>(R.id.carData).text.contains("unavailable"))

        val horn = tap<HornLightPageActivity>(main, carousel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.imgItem))
        horn.findViewById<View>(R.id.confirm_button).performClick()
        // The confirmation comes as a banner on the horn screen itself.
        awaitUntil { banner(horn) != null }
        assertEquals("Your vehicle has received the request", banner(horn))
    }

    @Test
    fun electricCarShowsItsChargingScheduleAndChargeHistory() {
        val main = launchMain(ELECTRIC)
        // The seven day rows appear once the charging schedule has loaded.
        awaitUntil { (main.findViewById<android.view.ViewGroup>(R.id.schedule_days)?.childCount ?: 0) == 7 }
        val days = main.findViewById<android.view.ViewGroup>(R.id.schedule_days)
        // Each day row's first text is dropped and the rest are its times; a day with nothing
        // planned shows --.
        assertEquals(listOf("10:30 PM", "4:00"), texts(days.getChildAt(0)).drop(1))
        assertEquals(listOf("--"), texts(days.getChildAt(1)).drop(1))
        assertEquals(listOf("8:15 AM", "1:35"), texts(days.getChildAt(5)).drop(1))
        // Pending main-looper work runs before the charge history row is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Charge history", tap<ChargeHistoryActivity>(main, main.findViewById<View>(R.id.chargeHistoryRow).findViewById(R.id.content)).title())
    }
}
