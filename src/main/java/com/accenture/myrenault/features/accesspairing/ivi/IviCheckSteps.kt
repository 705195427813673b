/*
 * Steps of the in-car pairing check. Each fragment gives its step number, its wording keys and a
 * check whose StepOutcome picks which of those keys to show, then moves on by navigation or
 * through the listener. Step 2 stores the backend's pairing code in stepPrefs, and step 5 fails
 * its Single unless the backend reports the car connected.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import androidx.navigation.fragment.NavHostFragment
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity
import io.reactivex.Single
import unnamed.BaseStepFragment
import unnamed.StepOutcome

/**
 * Step 2: the backend makes the pairing code that the car will expect; it is kept for step 3.
 */
class IviCheckStep2Fragment : BaseStepFragment() {

    override fun getStepValue() = 2

    override fun getAllWordingKeys() = mapOf(1 to "pairing_ivi_code_ready", 2 to "pairing_ivi_continue_cta")

    /**
     * With no stored VIN an empty string is sent. The code is saved before the outcome is emitted,
     * so later steps can read it from stepPrefs.
     */
    override fun check(): Single<StepOutcome> = stepApi.getPairingCode(stepPrefs.getAccountId(), stepPrefs.vin ?: "").map {
        stepPrefs.pairingCode = it.code
        StepOutcome(true, listOf(1), listOf(2))
    }

    override fun navigateToNext() = NavHostFragment.findNavController(this).navigate(R.id.action_iviCheckStep2Fragment_to_iviCheckStep3Fragment)
}

/**
 * Step 4: the car shows the code that step 3 sent; the user accepts it there, and says so.
 */
class IviCheckStep4Fragment : BaseStepFragment() {

    override fun getStepValue() = 3

    override fun getAllWordingKeys() = mapOf(1 to "pairing_ivi_code_check_title", 2 to "pairing_ivi_code_check_message", 3 to "pairing_ivi_code_entered")

    override fun check(): Single<StepOutcome> = Single.just(StepOutcome(true, listOf(1, 2), listOf(3)))

    override fun navigateToNext() = NavHostFragment.findNavController(this).navigate(R.id.action_iviCheckStep4Fragment_to_iviCheckStep5Fragment)
}

/**
 * The last step: the backend confirms that the car is paired, and the check ends.
 */
open class IviCheckStep5Fragment : BaseStepFragment() {

    override fun getStepValue() = 4

    override fun getAllWordingKeys() = mapOf(1 to "pairing_connection_done", 2 to "pairing_ivi_continue_cta")

    override fun check(): Single<StepOutcome> = stepApi.confirmPairing(stepPrefs.getAccountId(), stepPrefs.vin ?: "").map {
        // A null or false connected flag throws, which turns the mapped Single into an error.
        if (it.connected != true) throw IllegalStateException("Not paired")
        StepOutcome(true, listOf(1), listOf(2))
    }

    override fun navigateToNext() {
        // With no listener attached, nothing happens.
        listener?.navigate(PairCheckActivity.NavigationActionType.DONE)
    }
}
