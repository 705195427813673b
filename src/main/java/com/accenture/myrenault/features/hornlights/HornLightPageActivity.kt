/*
 * Asks for confirmation, then sends a horn-and-lights action for the VIN stored in Prefs, and
 * shows a success snackbar when the action is done.
 */
package com.accenture.myrenault.features.hornlights

import android.view.View
import javax.inject.Inject
import renault.glue.kamareon.models.Kamereon2Resource
import unnamed.ConfirmActionActivity
import unnamed.Prefs
import unnamed.CarAction
import unnamed.SnackBarHelper
import unnamed.VehicleActionService
import unnamed.WordingHelper
import com.accenture.myrenault.R

/**
 * Makes the current car sound its horn and flash its lights, and says when the car got it.
 */
class HornLightPageActivity : ConfirmActionActivity() {

    @Inject
    lateinit var vehicleActionService: VehicleActionService

    @Inject
    lateinit var prefs: Prefs

    override val titleKey = "horn_lights_title"
    override val messageKey = "horn_lights_message"
    override val confirmKey = "horn_lights_cta"

    /**
     * A null stored VIN throws before any request is made.
     */
    override fun action() = vehicleActionService.hornLights(prefs.getAccountId(), prefs.vin!!, Kamereon2Resource(CarAction("horn_lights")))

    /**
     * The snackbar is anchored on the confirm_message view, so the content layout must contain
     * that id.
     */
    override fun onDone() = SnackBarHelper.showSuccess(findViewById<View>(R.id.confirm_message), WordingHelper.getOrKey(wording, "horn_lights_done"))
}
