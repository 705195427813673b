/*
 * Drives PairCheckActivity's pairing flow end to end under Robolectric. Each test seeds
 * backend.account, the app prefs and the cached current car, then launches the host. It moves
 * through the navigation graph by clicking views in the current primary navigation fragment, then
 * asserts on titles, destinations, banners and started activities. All helpers read the shared
 * host field, so check() must run before step(), shown(), text(), click() or destination(). Where
 * a result arrives later from the backend, the test uses awaitUntil; otherwise it relies on
 * click() idling the main looper.
 */
package com.accenture.myrenault.features.accesspairing

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.ivi.IviCheckStep3Fragment
import com.accenture.myrenault.features.accesspairing.ivi.IviConnectionSuccessActivity
import com.accenture.myrenault.features.accesspairing.ivi.IviProcessDataPrivacyActivity
import com.accenture.myrenault.features.accesspairing.ze.ZeConnectionSuccessActivity
import com.pelderio.carrepo.models.cars.Car
import com.pelderio.carrepo.models.connectivity.Connectivity
import com.pelderio.shared.facades.Resource
import javax.net.ssl.SSLHandshakeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ELECTRIC
import unnamed.MainActivity
import unnamed.PhoneInputView
import unnamed.StandInTest
import unnamed.awaitUntil
import unnamed.banner
import unnamed.switchOff

@RunWith(RobolectricTestRunner::class)
class PairingStepsTest : StandInTest() {

    /**
     * Key under which check() stores the maintenance contract; car() reads this car's flags back
     * from the account.
     */
    private val unpaired = "VF1UNPAIRED000003"
    /**
     * Set only by check(). Every helper reads the current step through it, so calling a helper
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var host: PairCheckActivity

    /**
     * Returns the live mutable map for the car, not a copy, so later reads of the account see
     * writes to it; dataPrivacyStatesAndTheRefetch relies on this. first throws
     * NoSuchElementException when no car has the vin.
     */
    @Suppress("UNCHECKED_CAST")
    private fun car(vin: String) = (backend.account["cars"] as List<MutableMap<String, Any?>>).first { it["vin"] == vin }

    /**
     * The check host for the current car vin, once its first step has shown its outcome.
     */
    private fun check(isIvi: Boolean = true, vin: String = unpaired, privacy: String? = "on", contract: String? = "ACTIVE"): Fragment {
        // Replaces the maintenance entry on every call, so repeated check() calls in a loop do not
        // pile up contracts. A null contract gives an empty contracts list, which is the "no
        // contract" case.
        @Suppress("UNCHECKED_CAST")
        (backend.account["maintenance"] as MutableMap<String, Any?>)[unpaired] =
            mapOf("contracts" to listOfNotNull(contract?.let { mapOf("type" to "CONNECTED", "status" to it, "endDate" to "2029-03-31T00:00:00Z") }))
        // Set before the activity is built so its first step sees this car rather than a previous
        // one.
        app.prefs.vin = vin
        // The connectivity mode, OTP or ZE, follows isIvi so it agrees with the vehicle_IVI extra
        // passed below.
        app.carListCache.currentCar = Car(vin, brand = "RENAULT", privacyModeStatus = privacy, connectivity = Connectivity("GDC", if (isIvi) "OTP" else "ZE"))
        // setup() takes the activity through create, start and resume, so the nav host and its
        // first step exist before step() is called.
        host = Robolectric.buildActivity(PairCheckActivity::class.java, Intent().putExtra("vehicle_IVI", isIvi)).setup().get()
        // Only the IVI first step is waited on; the ZE test instead waits for its phone field to
        // be filled.
        return step().also { if (isIvi) shown(R.id.step_continue) }
    }

    /**
     * The !! fails the test at once if the nav host has no primary navigation fragment yet.
     */
    private fun step(): Fragment =
        (host.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * A step whose view is not created yet counts as not shown, so awaitUntil keeps polling
     * instead of throwing.
     */
    private fun shown(id: Int) = awaitUntil { step().view?.findViewById<View>(id)?.visibility == View.VISIBLE }

    private fun text(id: Int) = step().requireView().findViewById<TextView>(id).text.toString()

    private fun click(id: Int) {
        // The click is followed by an idle so navigation and posted LiveData updates finish before
        // the caller asserts.
        step().requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null while the graph has no current destination.
     */
    private fun destination() = Navigation.findNavController(host, R.id.container).currentDestination?.id

    /**
     * Walks the IVI path: active contract, privacy on, code ready, display code, accept on the
     * car, connected. It ends by checking the success activity was started and the backend marked
     * the car connected.
     */
    @Test
    fun iviFlowPairsTheCarThroughTheStandIn() {
        check()
        assertEquals("Your connected services contract is active", text(R.id.step_title))
        // The second line is built from the seeded contract endDate, placed after a line break.
        assertEquals("Valid until\nMar 31, 2029", text(R.id.step_message))
        click(R.id.step_continue)
        assertEquals(R.id.IviDataPrivacyFragment, destination())
        assertEquals("Data sharing is on", text(R.id.title))
        click(R.id.btn_ivi_done)
        shown(R.id.step_continue)
        assertEquals("Your pairing code is ready", text(R.id.step_title))
        click(R.id.step_continue)
        assertEquals("Your vehicle's multimedia system will show your pairing code", text(R.id.textInfo))
        click(R.id.btn_ivi_display_code)
        // Sending the code finishes asynchronously, so the test waits for the step 4 destination
        // instead of asserting right after the click.
        awaitUntil { destination() == R.id.iviCheckStep4Fragment }
        shown(R.id.step_continue)
        assertEquals("Check that your vehicle's multimedia system shows the pairing code and accept it there.", text(R.id.step_message))
        click(R.id.step_continue)
        shown(R.id.step_continue)
        assertEquals("Your vehicle is connected", text(R.id.step_title))
        click(R.id.step_continue)
        assertEquals(IviConnectionSuccessActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertEquals(true, car(unpaired)["connected"])
    }

    @Test
    fun contractCheckOutcomes() {
        // Each inactive state, and having no contract, shows its own wording but the same Back and
        // Call assistance buttons; ENDED and CANCELLED share wording.
        for ((state, lines) in listOf("PENDING" to listOf("Your connected services contract is being activated",
            "Please try again later\nContact assistance if this takes too long"),
            "ENDED" to listOf("Your connected services contract has ended", "Renew your contract to connect your vehicle"),
            "CANCELLED" to listOf("Your connected services contract has ended", "Renew your contract to connect your vehicle"),
            null to listOf("Your vehicle has no connected services contract", "Subscribe to a contract to connect your vehicle"))) {
            // check() builds a new host each time, so the clicks after the loop act on the last,
            // no-contract activity.
            check(contract = state)
            assertEquals(lines, listOf(text(R.id.step_title), text(R.id.step_message)))
            assertEquals("Back" to "Call assistance", text(R.id.step_continue) to text(R.id.step_assistance))
        }
        click(R.id.step_assistance)
        // The assistance button starts an intent whose data is a tel: URI.
        assertEquals("tel:+33 800 000 000", shadowOf(host).nextStartedActivity.data.toString())
        click(R.id.step_continue)
        // On these outcome screens the continue button closes the host instead of advancing.
        assertTrue(host.isFinishing)

        // With the data_privacy_check switch off, an active contract leads straight to step 2 and
        // skips the privacy fragment.
        app.switchOff("data_privacy_check")
        check()
        click(R.id.step_continue)
        assertEquals(R.id.iviCheckStep2Fragment, destination())
    }

    @Test
    fun dataPrivacyStatesAndTheRefetch() {
        // A null privacy status shows the general data privacy page, whose link opens the
        // explanation activity.
        check(privacy = null)
        click(R.id.step_continue)
        assertEquals("Data privacy", text(R.id.title))
        click(R.id.see_process)
        assertEquals(IviProcessDataPrivacyActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        click(R.id.btn_ivi_done)
        assertEquals(R.id.iviCheckStep2Fragment, destination())

        // The backend copy is set to off as well, so the refetch after Done still reports off and
        // a banner appears instead of navigation.
        car(unpaired)["privacyModeStatus"] = "off"
        check(privacy = "off")
        click(R.id.step_continue)
        assertEquals("Private mode is on", text(R.id.title))
        click(R.id.btn_ivi_done)
        awaitUntil { banner(host) != null }
        assertEquals("Your data privacy setting could not be checked", banner(host))
        // Turning the backend copy back on lets the next Done refetch pass and move to step 2.
        car(unpaired)["privacyModeStatus"] = "on"
        click(R.id.btn_ivi_done)
        awaitUntil { destination() == R.id.iviCheckStep2Fragment }
        // Back from step 2 returns to the privacy fragment, showing that the forward navigation
        // kept it on the stack.
        host.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Back shows the step again", R.id.IviDataPrivacyFragment, destination())
    }

    @Test
    fun explanationPagesHaveTheirCaptions() {
        // Built on its own; this screen needs no pairing state.
        val screen = Robolectric.buildActivity(IviProcessDataPrivacyActivity::class.java).setup().get()
        assertEquals("Data privacy", screen.findViewById<Toolbar>(R.id.toolbar_data_privacy).title)
        assertEquals("Your vehicle shares its data with the app.", screen.findViewById<TextView>(R.id.info).text)
        val pager = screen.findViewById<ViewPager>(R.id.pager)
        // The pager has three pages, and the info text follows the selected page, so moving to
        // page 2 changes it.
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        assertEquals("Turn data sharing on", screen.findViewById<TextView>(R.id.info).text)
    }

    @Test
    fun codeDisplayOutcomes() {
        check()
        // Navigates directly to step 3 so the display-code button is tested without the earlier
        // steps.
        Navigation.findNavController(host, R.id.container).navigate(R.id.iviCheckStep3Fragment)
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.btn_ivi_display_code)
        // With no stored pairing code the click sends nothing and the button stays enabled.
        assertTrue("no stored code: nothing is sent", step().requireView().findViewById<View>(R.id.btn_ivi_display_code).isEnabled)

        // Once a code is stored the request goes out; its failure shows the generic banner and the
        // flow stays on step 3.
        app.prefs.pairingCode = "000000"
        click(R.id.btn_ivi_display_code)
        awaitUntil { banner(host) != null }
        assertEquals("Oops, something went wrong. Please try again.", banner(host))
        assertEquals(R.id.iviCheckStep3Fragment, destination())

        (step() as IviCheckStep3Fragment).viewModel.sendOtpCodeResult.value = Resource.error(SSLHandshakeException("SSL handshake aborted"))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Posting an SSL handshake error to sendOtpCodeResult opens a dialog. Its positive button
        // logs out: MainActivity is started and the account id is cleared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertNull(app.prefs.getAccountId())
    }

    @Test
    fun phoneNumberIsPrefilledCheckedAndPatched() {
        // Must match the person in backend.account for the phone lookup and the later patch to
        // succeed.
        app.prefs.personId = "PERSON-0001"
        check(isIvi = false, vin = ELECTRIC)
        awaitUntil { step().view?.findViewById<PhoneInputView>(R.id.intl_phoneView)?.number != null }
        val phone = step().requireView().findViewById<PhoneInputView>(R.id.intl_phoneView)
        // The stored mobile phone is split into a numeric country prefix and the remaining digits.
        assertEquals(33 to "612345678", phone.prefix to phone.number)

        phone.number = "123"
        click(R.id.pairing_ze_phone_cta)
        assertEquals("This phone number is not valid", banner(host))
        // Moves the main looper clock forward five seconds so delayed work queued with the
        // invalid-number banner runs before the next wait on banner().
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))

        // An unknown person id makes the patch fail, so a banner shows and the flow stays on
        // addNumberFragment.
        app.prefs.personId = "nobody"
        phone.number = "698765432"
        click(R.id.pairing_ze_phone_cta)
        awaitUntil { banner(host) != null }
        assertEquals(R.id.addNumberFragment, destination())

        app.prefs.personId = "PERSON-0001"
        click(R.id.pairing_ze_phone_cta)
        awaitUntil { destination() == R.id.zeCheckStep4Fragment }
        // The patched value joins a plus sign, the prefix and the number.
        assertEquals("+33698765432", (backend.account["person"] as Map<*, *>)["mobilePhone"])
        shown(R.id.step_continue)
        click(R.id.step_continue)
        assertEquals(ZeConnectionSuccessActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
