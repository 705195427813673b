package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.ViewModelProviders
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
        return (Robolectric.buildActivity(type, intent).setup().get() as MainActivity).also {
            awaitLoaded(ViewModelProviders.of(it, app.viewModelFactory).get(CarSelectionViewModel::class.java).currentVehicle)
        }
    }

    @Test
    fun launcherStartsWithTheSeededAccountsFirstCar() {
        val activity = launch()
        val current = ViewModelProviders.of(activity, app.viewModelFactory).get(CarSelectionViewModel::class.java).currentVehicle
        assertEquals("VF1THERMIC0000001", current.value?.data?.vin)
        assertEquals("VF1THERMIC0000001", app.prefs.vin)

        val screen = texts(activity.window.decorView)
        println("Texts on screen: $screen")
        println("Current car: ${current.value?.data}")
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(listOf("Car companion", "Clio", "Locked", "42,150 km"), screen.take(4))
    }

    @Test
    fun vinResetEventWithoutStoringForgetsTheCurrentVin() {
        launch()
        app.prefs.vin = "VF1ELECTRIC000002"
        EventBus.publish(VinResetEvent(vinNeedStored = true, reloadData = false, currentVin = "VF1ELECTRIC000002"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("VF1ELECTRIC000002", app.prefs.vin)
        EventBus.publish(VinResetEvent(vinNeedStored = false, reloadData = false, currentVin = "VF1ELECTRIC000002"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.prefs.vin)
    }
}
