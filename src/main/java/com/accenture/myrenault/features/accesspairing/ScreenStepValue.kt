/*
 * Gives the step number for an IVI check screen id; an id that is not listed gets the first step's
 * value, 1.
 */
package com.accenture.myrenault.features.accesspairing

import com.accenture.myrenault.R

enum class ScreenStepValue(val screen:Int, val value:Int) {
    IVI_CONTRACT_CHECK(R.id.iviContractCheckFragment, 1),
    IVI_CHECK_STEP_2(R.id.iviCheckStep2Fragment, 2),
    IVI_CHECK_STEP_3(R.id.iviCheckStep3Fragment, 3),
    /**
     * This screen shares step 3 with the one before it, so five screens are numbered 1 to 4.
     */
    IVI_CHECK_STEP_4(R.id.iviCheckStep4Fragment, 3),
    IVI_CHECK_STEP_5(R.id.iviCheckStep5Fragment, 4);

    companion object {
        @JvmStatic
        fun fromScreen(screen:Int):Int { return values().firstOrNull { it.screen == screen }?.value ?: IVI_CONTRACT_CHECK.value }
    }
}
