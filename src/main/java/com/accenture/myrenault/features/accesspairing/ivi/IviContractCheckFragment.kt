/*
 * Runs the contract check as the first pairing step. BaseStepFragment drives the step, and this
 * class supplies its animation, step number, wording keys and next destination. An analytics
 * screen view is sent when the fragment starts and another when the step is activated. When the
 * step completes, the remote flag "data_privacy_check" decides whether the data privacy step comes
 * before the second check step.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import androidx.navigation.fragment.NavHostFragment
import com.accenture.myrenault.R
import unnamed.AnalyticsHelper
import unnamed.BaseStepFragment

/**
 * Fragment class which defines behavior and variables of the contract check step.
 */
class IviContractCheckFragment : BaseStepFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): IviContractCheckFragment {
            return IviContractCheckFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // activity is null while the fragment is detached, and in that case no screen view is
        // sent.
        activity?.let { AnalyticsHelper.screenView(it, "pairing otp | step 1 verification", "pairing otp") }
    }

    override fun getInProgressAnimation(): Int {
        return R.raw.loading_jaune
    }

    override fun setActivated() {
        super.setActivated()
        activity?.let { AnalyticsHelper.screenView(it, "pairing otp | step 1 contract validated", "pairing otp") }
    }

    /**
     * The action is chosen at call time, so the flag value read here is the one in force when the
     * step finishes.
     */
    override fun navigateToNext() {
        val actionId =
                if(remoteConfig.getBoolean("data_privacy_check")){
                    R.id.action_iviContractCheckFragment_to_IviDataPrivacyFragment
                } else {
                    R.id.action_iviContractCheckFragment_to_iviCheckStep2Fragment
                }

        NavHostFragment.findNavController(this).navigate(actionId)
    }

    override fun getStepValue(): Int = 1

    /**
     * The keys run from 1 to 12 with no gaps but are listed out of order. mapOf keeps insertion
     * order, so iteration follows the listed order rather than the numeric one. If a number were
     * repeated, the later pair would replace the earlier one.
     */
    override fun getAllWordingKeys(): Map<Int, String?> {
        return mapOf(
            1 to "pairing_ivi_contract_check_ok",
            2 to "pairing_ivi_contract_due_date" ,
            3 to "pairing_ivi_contract_check_ko_2" ,
            4 to "pairing_ivi_contract_check_ko_wait" ,
            5 to "pairing_ivi_contract_check_ko_help" ,
            7 to "pairing_ivi_contract_check_ko_4" ,
            8 to "pairing_ivi_contract_ko_4_infos" ,
            10 to "pairing_ivi_contract_check_ko_3" ,
            11 to "pairing_ivi_contract_ko_3_infos" ,
            6 to "pairing_ivi_contract_back" ,
            9 to "pairing_ivi_contract_call_assistance" ,
            12 to "pairing_ivi_continue_cta" )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
