/*
 * launch() holds back every io-scheduler task until the first layout is done, so the loading state
 * can be checked before the backend's answers come through. The tests then check which car is
 * current, what the first two tabs show, and how VinResetEvent treats the stored vin.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the stand-in backend, the seeded account in Prefs, then the manifest's launcher
 * activity. Run alone (see README) it prints the texts on screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : StandInTest() {

    private fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The backend answers once the screen is laid out, as a slow one would.
        val answer = CountDownLatch(1)
        // While this handler is set, each Schedulers.io() task is wrapped to wait on the latch on
        // a real io thread, so anything scheduled during setup stays blocked.
        RxJavaPlugins.setIoSchedulerHandler { io -> Schedulers.from { task -> io.scheduleDirect { answer.await(); task.run() } } }
        return (Robolectric.buildActivity(type, intent).setup().get() as MainActivity).also {
            // The reset comes right after setup, so schedulers taken later are plain, while tasks
            // already wrapped keep waiting on the latch.
            RxJavaPlugins.reset()
            assertEquals("the spinner until the car is there", View.VISIBLE, it.findViewById<View>(R.id.progressBar).visibility)
            // Releases the held tasks; without this they would wait forever.
            answer.countDown()
            awaitLoaded(ViewModelProviders.of(it, app.viewModelFactory).get(CarSelectionViewModel::class.java).currentVehicle)
        }
    }

    @Test
    fun launcherStartsWithTheSeededAccountsFirstCar() {
        val activity = launch()
        val current = ViewModelProviders.of(activity, app.viewModelFactory).get(CarSelectionViewModel::class.java).currentVehicle
        assertEquals("VF1THERMIC0000001", current.value?.data?.vin)
        // Loading the first car also stores its vin in Prefs.
        assertEquals("VF1THERMIC0000001", app.prefs.vin)
        assertNull("no banner while the car loads", banner(activity))

        println("Current car: ${current.value?.data}")
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // The lock status arrives after the car itself, so the test waits for it.
        awaitUntil { "Locked" in texts(pager.getChildAt(0)) }
        // The first tab starts with these three texts, in this order.
        assertEquals(listOf("Clio", "Locked", "42,150 km"), show(activity, pager.getChildAt(0), "start").take(3))

        // The second tab: the car's upcoming maintenance, after today's reference row.
        pager.setCurrentItem(1, false)
        awaitUntil { "Timing belt" in texts(pager.getChildAt(1)) }
        assertTrue("Oil change\nBrake check" in show(activity, pager.getChildAt(1), "start-maintenance"))
    }

    /**
     * Prints the texts of the tab shown and saves the screen as target/<name>.png.
     */
    private fun show(activity: Activity, tab: View, name: String): List<String> {
        // The window must already be laid out, because createBitmap throws on a zero width or
        // height; the NATIVE graphics mode makes draw render real pixels.
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The target folder must already exist, or opening the stream throws.
        File("target/$name.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts(tab).also { println("Texts on screen ($name.png): $it") }
    }

    @Test
    fun vinResetEventWithoutStoringForgetsTheCurrentVin() {
        launch()
        app.prefs.vin = "VF1ELECTRIC000002"
        // With vinNeedStored true, the vin in Prefs stays as it was.
        EventBus.publish(VinResetEvent(vinNeedStored = true, reloadData = false, currentVin = "VF1ELECTRIC000002"))
        // Idling lets the main-thread work queued by the event run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("VF1ELECTRIC000002", app.prefs.vin)
        EventBus.publish(VinResetEvent(vinNeedStored = false, reloadData = false, currentVin = "VF1ELECTRIC000002"))
        shadowOf(Looper.getMainLooper()).idle()
        // With vinNeedStored false, the stored vin is removed.
        assertNull(app.prefs.vin)
    }
}
