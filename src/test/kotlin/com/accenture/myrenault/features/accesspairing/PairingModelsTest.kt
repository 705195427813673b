/*
 * Unit tests of the pairing models, built on RemoteConfig's map constructor so that no resources
 * are read.
 */
package com.accenture.myrenault.features.accesspairing

import com.accenture.myrenault.R
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.RemoteConfig

class PairingModelsTest {

    @Test
    fun iviImagesKeepOrderAndDropSwitchedOffSlides() {
        // Only lock_unlock is off here, and the assertions expect three slides whose images run
        // from 2 to 4 in order.
        val config = RemoteConfig(mapOf("lock_unlock" to "false", "horn_and_light" to "true",
            "send_to_car" to "true", "find_my_car" to "true"))
        assertEquals(listOf(R.drawable.img_ivi_pairing_2, R.drawable.img_ivi_pairing_3, R.drawable.img_ivi_pairing_4),
            PairingEnum.getIviImages(config).map { it.image })
        // Pins the caption key of the first kept slide.
        assertEquals("pairing_ivi_picture_3_title", PairingEnum.getIviImages(config)[0].titleKey)
        // With no flags at all, every flag reads false and no slide is kept.
        assertEquals(emptyList<Any>(), PairingEnum.getIviImages(RemoteConfig(emptyMap())))
    }

    @Test
    fun privacyModeStatusIgnoresCaseAndDefaultsToUnknown() {
        assertEquals(PrivacyModeStatus.ON, PrivacyModeStatus.fromString("ON"))
        assertEquals(PrivacyModeStatus.OFF, PrivacyModeStatus.fromString("off"))
        // Unrecognised text and null both map to UNKNOWN.
        assertEquals(PrivacyModeStatus.UNKNOWN, PrivacyModeStatus.fromString("maybe"))
        assertEquals(PrivacyModeStatus.UNKNOWN, PrivacyModeStatus.fromString(null))
    }

    @Test
    fun screenStepValueMapsDestinationsToSteps() {
        // Destinations map to breadcrumb steps, not to their own numbers: the step 4 fragment is
        // step 3, the step 5 fragment is step 4, and the data privacy screen is step 1.
        assertEquals(2, ScreenStepValue.fromScreen(R.id.iviCheckStep2Fragment))
        assertEquals(3, ScreenStepValue.fromScreen(R.id.iviCheckStep4Fragment))
        assertEquals(4, ScreenStepValue.fromScreen(R.id.iviCheckStep5Fragment))
        assertEquals(1, ScreenStepValue.fromScreen(R.id.IviDataPrivacyFragment))
    }
}
