/*
 * Holds the helpers shared by the Robolectric tests. awaitUntil polls the main looper while
 * background threads answer, texts and banner read what the window shows, and switchOff rebuilds
 * the remote config. StandInTest starts a fresh BackendStandIn for each test, seeds Prefs and the
 * time zone, and undoes the backend and the zone in stop().
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.pelderio.shared.facades.Resource
import com.pelderio.shared.facades.Status
import backend.BackendStandIn
import java.util.TimeZone
import org.junit.After
import androidx.lifecycle.ViewModelProviders
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done() holds, as backend calls answer (10 s at most).
 */
fun awaitUntil(done: () -> Boolean) {
    // On timeout the loop simply ends without failing, so the caller's next assertion is what
    // reports it.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Sleeping gives the io threads time to answer, and idling then runs the callbacks they
        // posted to the main thread.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * Ends on SUCCESS or ERROR alike, and keeps waiting while the value is still null.
 */
fun awaitLoaded(resource: LiveData<out Resource<*>>) = awaitUntil { resource.value.let { it != null && it.status != Status.LOADING } }

/**
 * The texts that view and its children show.
 */
fun texts(view: View): List<String> = when {
    // A view that is not shown, itself or through a hidden ancestor, adds nothing, and neither do
    // its children; the rest are collected depth-first in child order.
    !view.isShown -> emptyList()
    // Buttons and EditTexts are TextViews too, so their text is included.
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The text of the banner (snackbar) that activity shows, once the looper has run; null if none.
 */
fun banner(activity: Activity): String? {
    shadowOf(Looper.getMainLooper()).idle()
    // Searches the whole window, so a snackbar raised from any fragment is found.
    return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}

/**
 * The app's remote config from now on: the bundled defaults with the flags named switched off.
 */
fun MainApplication.switchOff(vararg flags: String) {
    @Suppress("UNCHECKED_CAST")
    val defaults = RemoteConfig::class.java.getDeclaredField("flags").apply { isAccessible = true }.get(RemoteConfig(this)) as Map<String, String>
    // Replaces the backing field of the lazy remoteConfig property with an already-initialised
    // Lazy, so the app returns the new config even if the old one was read before.
    MainApplication::class.java.getDeclaredField("remoteConfig\$delegate").apply { isAccessible = true }
        .set(this, lazyOf(RemoteConfig(defaults - flags.toSet())))
}

/**
 * A test against the stand-in backend, signed in to its account, with the device in UTC.
 */
abstract class StandInTest {
    protected val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Started while the test instance is built; JUnit makes one instance per test method, so each
     * test gets its own backend and account id.
     */
    protected val backend = BackendStandIn().apply {
        startAt(app.konfig.getWiredTarget()!!.url)
        app.prefs.putString(Prefs.ACCOUNT_ID, accountId)
    }
    /**
     * Saves the previous default zone before setting UTC, so that stop() can put it back.
     */
    private val timeZone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }

    /**
     * The launcher with vin as the current car, once the car is loaded.
     */
    protected fun launchMain(vin: String): MainActivity {
        // The vin is set before the activity is built, so this car is the one loaded.
        app.prefs.vin = vin
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            awaitLoaded(ViewModelProviders.of(it, app.viewModelFactory).get(CarSelectionViewModel::class.java).currentVehicle)
        }
    }

    @After
    fun stop() {
        backend.stop()
        TimeZone.setDefault(timeZone)
    }
}
