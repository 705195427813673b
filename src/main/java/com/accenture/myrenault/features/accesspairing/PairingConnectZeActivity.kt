/*
 * Shows the activation-code step of pairing and hands over to PairCheckActivity. onCreate reads
 * the "vehicle_IVI" extra, which defaults to true, uses it to choose the toolbar title and button
 * styling, and wires two buttons. "Later" goes up within the task, while "begin" tracks an event,
 * starts the check screen with the same flag and closes this one.
 */
package com.accenture.myrenault.features.accesspairing

import android.content.Intent
import android.os.Bundle
import com.accenture.myrenault.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_pairing2_ze.*
import unnamed.BaseActivity
import unnamed.IntentHelper
import unnamed.Prefs
import unnamed.ToolbarHelper
import unnamed.getOrKey
import unnamed.screenView
import unnamed.trackEvent

class PairingConnectZeActivity : BaseActivity() {
    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var wording: Map<String, String>

    /**
     * The initial false is replaced in onCreate, where a missing extra gives true.
     */
    private var isIVI=false

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        screenView("pairing ze | step 2 activation code start", "Pairing ZE".toLowerCase())
        isIVI=intent.getBooleanExtra("vehicle_IVI", true)
        setContentView(R.layout.activity_pairing2_ze)
        ToolbarHelper.setupToolbar(this, toolbar, wording.getOrKey(if (isIVI) "pairing_ivi_connect_title" else "pairing_ze_connect_title"))

        // Set to true only in the ZE flow.
        pairing_ivi_begin_cta.isElectric = !isIVI
        pairing_ivi_later_cta.setOnClickListener {
            IntentHelper.navigateUpFromSameTask(this)
        }

        pairing_ivi_begin_cta.setOnClickListener {
            trackEvent("Pairing ZE", "Step 2 | Code display", "Continue")

            // Switch to pair check activity
            val intent = Intent(this, PairCheckActivity::class.java)
            // Forwards the flag so the check screen picks the matching graph and title.
            intent.putExtra("vehicle_IVI", isIVI)
            startActivity(intent)
            // Finishes so going back from the check screen skips this step.
            finish()
        }
        pairing_ze_install_car.setText(wording.getOrKey("pairing_ze_code_explain"))
    }
}
