/*
 * Reuses the check and the navigation of IviCheckStep5Fragment, changing only the step number and
 * the loading animation.
 */
package com.accenture.myrenault.features.accesspairing.ze

import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.ivi.IviCheckStep5Fragment

/**
 * The last ZE step: like the IVI one, once the phone number is set.
 */
class ZeCheckStep4Fragment : IviCheckStep5Fragment() {

    override fun getStepValue() = 3

    override fun getInProgressAnimation() = R.raw.loading_bleu
}
