/*
 * Robolectric tests of the pairing screens from start to end: presentation, connect, check host
 * and success. Each test drives the screens with intents, clicks and navigation calls. It then
 * asserts on the next activity started and its extras and flags, toolbar titles, displayed
 * wording, banners, and the VIN reset events posted on the event bus. Switching flags off on the
 * application's remote config steers which slides, graphs and endings appear. Stored prefs such as
 * the VIN and the account id decide what reset events carry and what logout clears.
 */
package com.accenture.myrenault.features.accesspairing

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import android.widget.TextView
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity.NavigationActionType
import com.accenture.myrenault.features.accesspairing.ivi.IviConnectionSuccessActivity
import com.accenture.myrenault.features.accesspairing.ivi.PairingConnectIviActivity
import com.accenture.myrenault.features.accesspairing.ze.ZeConnectionSuccessActivity
import com.accenture.myrenault.features.initpin.InitPinPresentationActivity
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.Connectivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BreadCrumbView
import unnamed.EventBus
import unnamed.MainActivity
import unnamed.MainApplication
import unnamed.PagerIndicator
import unnamed.VinResetEvent
import unnamed.banner
import unnamed.switchOff

/**
 * The Robolectric runner lets activities, views and resources work without a device.
 */
@RunWith(RobolectricTestRunner::class)
class PairingScreensTest {

    /**
     * The test's application, which owns the wording, prefs and remote config that the screens
     * read.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Subscribed when the test instance is built, before any screen runs; JUnit builds a new
     * instance for every test method, so each test sees only its own reset events.
     */
    private val resets = EventBus.listen(VinResetEvent::class.java).test()

    /**
     * Runs create, start and resume. vehicle_IVI is put only when isIvi is given, so a null isIvi
     * exercises the screens' default, and vehicle_added is put only when true.
     */
    private fun <T : Activity> launch(type: Class<T>, isIvi: Boolean? = null, added: Boolean = false): T =
        Robolectric.buildActivity(type, Intent(app, type).apply {
            isIvi?.let { putExtra("vehicle_IVI", it) }
            if (added) putExtra("vehicle_added", true)
        }).setup().get()

    /**
     * Pops the next intent that the activity started, so each call consumes one and returns null
     * when none is left.
     */
    private fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.toolbarTitle() = findViewById<Toolbar>(R.id.toolbar).title.toString()

    @Test
    fun iviPresentationShowsItsSlidesAndConnects() {
        // With the default flags, the IVI flow shows four slides.
        val screen = launch(PairingPresentationActivity::class.java, isIvi = true)
        assertEquals("Connect my vehicle", screen.toolbarTitle())
        assertEquals("Your vehicle has a multimedia system", screen.text(R.id.pairing_type_system_title))
        assertEquals("Connect your vehicle to use its services from the app", screen.text(R.id.pairing_type_subtitle))
        val pager = screen.findViewById<ViewPager>(R.id.pager)
        assertEquals(4, pager.adapter!!.count)
        assertTrue(unnamed.texts(pager).contains(app.wording["pairing_ivi_picture_2_title"]))
        val indicator = screen.findViewById<PagerIndicator>(R.id.pager_indicator)
        // One indicator dot per slide, visible because there is more than one page.
        assertEquals(View.VISIBLE to 4, indicator.visibility to indicator.childCount)

        screen.findViewById<View>(R.id.pairing_ivi_connect_cta).performClick()
        val connect = screen.next()!!
        assertEquals(PairingConnectIviActivity::class.java.name, connect.component?.className)
        assertTrue(connect.getBooleanExtra("vehicle_IVI", false))
        // Connect opens the IVI connect screen with the IVI extra kept, and closes the
        // presentation.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun zePresentationOfAnAddedCarAndItsLaterChoice() {
        // With these two flags off, the assertions below expect a single slide.
        app.switchOff("ze_hvac", "ze_charge_history")
        // No vehicle_IVI extra: the screen falls back to the electric flow, as its toolbar title
        // shows.
        val screen = launch(PairingPresentationActivity::class.java, added = true)
        assertEquals("Connect my electric vehicle", screen.toolbarTitle())
        val title = screen.findViewById<TextView>(R.id.pairing_type_system_title)
        assertEquals("Your vehicle has been added", title.text.toString())
        // An added car's title uses the success colour.
        assertEquals(ContextCompat.getColor(app, R.color.colorSuccess), title.currentTextColor)
        assertEquals(1, screen.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        // A single page hides the indicator.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pager_indicator).visibility)

        screen.findViewById<View>(R.id.pairing_ivi_later_cta).performClick()
        // This first Later, made before any VIN is stored, posts no reset yet still closes the
        // screen.
        resets.assertNoValues()
        assertTrue(screen.isFinishing)

        // Stores a VIN so that the Later click below resets to it.
        app.prefs.vin = "VF1UNPAIRED000003"
        val again = launch(PairingPresentationActivity::class.java, isIvi = false)
        again.findViewById<View>(R.id.pairing_ivi_connect_cta).performClick()
        // With vehicle_IVI false, Connect leads to the electric connect screen.
        assertEquals(PairingConnectZeActivity::class.java.name, again.next()?.component?.className)
        launch(PairingPresentationActivity::class.java).findViewById<View>(R.id.pairing_ivi_later_cta).performClick()
        // assertValue requires exactly one reset posted so far in this test, carrying the stored
        // VIN with both flags false.
        resets.assertValue(VinResetEvent(vinNeedStored = false, reloadData = false, currentVin = "VF1UNPAIRED000003"))
    }

    @Test
    fun generateIntentOnlyForACarThatCanPair() {
        // A car not yet connected whose connectivity is of the OTP kind, the case that gets the
        // IVI flow.
        val otp = Car("VF1UNPAIRED000003", connected = false, connectivity = Connectivity("GDC", "OTP"))
        assertTrue(PairingPresentationActivity.generateIntent(app, app.remoteConfig, otp)!!.getBooleanExtra("vehicle_IVI", false))
        val ze = otp.copy(connectivity = Connectivity("TCU", "ZE"))
        // ZE connectivity gives an intent for the electric flow.
        assertFalse(PairingPresentationActivity.generateIntent(app, app.remoteConfig, ze)!!.getBooleanExtra("vehicle_IVI", true))
        // An already connected car and a car without connectivity both get no intent.
        assertNull(PairingPresentationActivity.generateIntent(app, app.remoteConfig, otp.copy(connected = true)))
        assertNull(PairingPresentationActivity.generateIntent(app, app.remoteConfig, otp.copy(connectivity = null)))
        // With these four IVI flags off, the OTP car gets no intent, in line with the empty slide
        // list of the models test.
        app.switchOff("lock_unlock", "horn_and_light", "find_my_car", "send_to_car")
        assertNull(PairingPresentationActivity.generateIntent(app, app.remoteConfig, otp))
    }

    @Test
    fun connectScreensBeginTheCheckOrLeave() {
        val ivi = launch(PairingConnectIviActivity::class.java, isIvi = true)
        // Begin opens the check host for the IVI flow.
        ivi.findViewById<View>(R.id.pairing_ivi_begin_cta).performClick()
        val check = ivi.next()!!
        assertEquals(PairCheckActivity::class.java.name to true, check.component?.className to check.getBooleanExtra("vehicle_IVI", false))
        app.prefs.vin = "VF1UNPAIRED000003"
        ivi.findViewById<View>(R.id.pairing_ivi_later_cta).performClick()
        // IVI Later posts a reset for the stored VIN; the positional arguments are vinNeedStored,
        // reloadData and currentVin.
        resets.assertValue(VinResetEvent(false, false, "VF1UNPAIRED000003"))
        assertTrue(ivi.isFinishing)

        val ze = launch(PairingConnectZeActivity::class.java, isIvi = false)
        // The electric connect screen states that the activation code goes to the phone number.
        assertEquals("An activation code will be sent to this phone number", ze.text(R.id.pairing_ze_install_car))
        ze.findViewById<View>(R.id.pairing_ivi_begin_cta).performClick()
        assertEquals(PairCheckActivity::class.java.name to false, ze.next()!!.let { it.component?.className to it.getBooleanExtra("vehicle_IVI", true) })
        // Unlike IVI Begin, electric Begin also closes the connect screen.
        assertTrue(ze.isFinishing)
        val zeLater = launch(PairingConnectZeActivity::class.java, isIvi = false)
        zeLater.findViewById<View>(R.id.pairing_ivi_later_cta).performClick()
        // Electric Later returns to the main screen.
        assertEquals(MainActivity::class.java.name, zeLater.next()?.component?.className)
    }

    @Test
    fun checkHostFollowsTheIviGraphAndItsSteps() {
        val host = launch(PairCheckActivity::class.java, isIvi = true)
        val navController = Navigation.findNavController(host, R.id.container)
        // The IVI graph starts on the contract check.
        assertEquals(R.id.pair_check_activity_ivi_graph to R.id.iviContractCheckFragment, navController.graph.id to navController.currentDestination?.id)
        val breadCrumb = host.findViewById<BreadCrumbView>(R.id.breadCrumb)
        // The breadcrumb follows destinations through ScreenStepValue: the start is step 1, the
        // step 3 fragment step 3, and the step 5 fragment step 4.
        assertEquals(1, breadCrumb.currentStep)
        navController.navigate(R.id.iviCheckStep3Fragment)
        assertEquals(3, breadCrumb.currentStep)
        navController.navigate(R.id.iviCheckStep5Fragment)
        assertEquals(4, breadCrumb.currentStep)
        assertEquals("Connect my vehicle", host.toolbarTitle())
        // No error banner is shown while the IVI flags are on.
        assertNull(banner(host))

        // DONE opens the success screen in a new task with the stack above it cleared, and
        // finishes the host.
        host.navigate(NavigationActionType.DONE)
        val success = host.next()!!
        assertEquals(IviConnectionSuccessActivity::class.java.name, success.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, success.flags)
        assertTrue(host.isFinishing)

        val back = launch(PairCheckActivity::class.java, isIvi = true)
        // NAVIGATE_BACK returns to the IVI connect screen and passes the reason through
        // from_intent_extra.
        back.navigate(NavigationActionType.NAVIGATE_BACK)
        val parent = back.next()!!
        assertEquals(PairingConnectIviActivity::class.java.name, parent.component?.className)
        assertEquals("otp_code_expired", parent.getStringExtra("from_intent_extra"))
    }

    @Test
    fun checkHostZeFlowAndItsEndings() {
        val host = launch(PairCheckActivity::class.java, isIvi = false)
        val navController = Navigation.findNavController(host, R.id.container)
        // The electric graph starts on entering the phone number and hides the breadcrumb.
        assertEquals(R.id.pair_check_activity_ze_graph to R.id.addNumberFragment, navController.graph.id to navController.currentDestination?.id)
        assertEquals(View.GONE, host.findViewById<View>(R.id.breadCrumb).visibility)
        assertEquals("Connect my electric vehicle", host.toolbarTitle())

        // Each ending gets a fresh host, because the previous one is already finishing; both
        // endings close the host without starting anything.
        listOf(NavigationActionType.EXIT, NavigationActionType.ERROR_DATA_UPLOAD).forEach {
            val ended = launch(PairCheckActivity::class.java, isIvi = false)
            ended.navigate(it)
            assertTrue(ended.isFinishing)
            assertNull(ended.next())
        }
        // The same key as Prefs.ACCOUNT_ID, so getAccountId reads it.
        app.prefs.putString("WIRED_ACCOUNT_ID", "ACC-0001")
        val logout = launch(PairCheckActivity::class.java, isIvi = false)
        logout.navigate(NavigationActionType.LOGOUT)
        assertEquals(MainActivity::class.java.name, logout.next()?.component?.className)
        // Logout clears the stored account id as well as opening the main screen.
        assertNull(app.prefs.getAccountId())

        // With these three electric flags off, the host shows the generic error banner as soon as
        // it starts.
        app.switchOff("ze_hvac", "ze_charge_history", "ze_charging_schedule")
        val off = launch(PairCheckActivity::class.java, isIvi = false)
        assertEquals("Oops, something went wrong. Please try again.", banner(off))
    }

    @Test
    fun successScreenLeadsToPinSetupOrMain() {
        val success = launch(IviConnectionSuccessActivity::class.java)
        assertEquals("Vehicle connected", success.toolbarTitle())
        // Go on leads to PIN setup while the set-PIN flag is on.
        success.findViewById<TextView>(R.id.pairing_ivi_success_cta).apply { assertEquals("Go on", text) }.performClick()
        val pin = success.next()!!
        assertEquals(InitPinPresentationActivity::class.java.name, pin.component?.className)
        assertTrue(success.isFinishing)
        // Launches the PIN presentation from the very intent started, to check that it opens with
        // its own title.
        assertEquals("Set your PIN code", Robolectric.buildActivity(InitPinPresentationActivity::class.java, pin).setup().get().toolbarTitle())

        val back = launch(ZeConnectionSuccessActivity::class.java)
        assertEquals("Electric vehicle connected", back.toolbarTitle())
        val toolbar = back.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(MainActivity::class.java.name, back.next()?.component?.className)

        // With the PIN flag off, Go on skips PIN setup and opens the main screen.
        app.switchOff("bja_set_pin_code")
        val noPin = launch(IviConnectionSuccessActivity::class.java)
        noPin.findViewById<View>(R.id.pairing_ivi_success_cta).performClick()
        assertEquals(MainActivity::class.java.name, noPin.next()?.component?.className)
    }
}
