/*
 * Entry screen for pairing a vehicle, with two variants chosen by the boolean extra "vehicle_IVI".
 * That flag picks the toolbar title, the begin button's electric style and the step animation. The
 * "later" button tracks the event, publishes a VinResetEvent when a VIN is stored, and closes the
 * task's activities. The "begin" button tracks the event and opens PairCheckActivity with the same
 * flag. Each onStart records a screen view.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.PairCheckActivity
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_pairing2.*
import unnamed.BaseActivity
import unnamed.EventBus
import unnamed.Prefs
import unnamed.VinResetEvent
import unnamed.getOrKey
import unnamed.screenView
import unnamed.setUpToolbar
import unnamed.trackEvent
import javax.inject.Inject

/**
 * This class allow user to pair throw [PairCheckActivity]
 *
 * @see [PairCheckActivity]
 */
class PairingConnectIviActivity() : BaseActivity() {

    /**
     * [IVI] check if vehicle is IVI or electric
     */
    private var IVI: Boolean = true

    @Inject
    lateinit var prefs: Prefs

    /**
     * [wording] Contain all wording saved
     */
    @Inject
    lateinit var wording: Map<String, String>

    /**
     * onCreate : method
     * 1. get intent extra
     * 2. Initialise view
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pairing2)

        // A missing extra counts as true, so the IVI variant is the default.
        IVI = intent.getBooleanExtra("vehicle_IVI", true)

        setUpToolbar(this, toolbar, wording.getOrKey(if(IVI) "pairing_ivi_connect_title" else "pairing_ze_connect_title"))

        // The electric style is the inverse of the IVI flag.
        pairing_ivi_begin_cta.isElectric = !IVI

        pairing_ivi_later_cta.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                baseContext.trackEvent("Pairing OTP", "Onboarding", "Later")
                // TextUtils.isEmpty is true for both null and "", so the reset event is only sent
                // when a non-empty VIN is stored.
                if (!TextUtils.isEmpty(prefs.currentVin)) {
                    EventBus.publish(VinResetEvent(false, false, prefs.currentVin!!))
                }
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                ActivityCompat.finishAffinity(this@PairingConnectIviActivity)
            }
        })

        pairing_ivi_begin_cta.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                baseContext.trackEvent("Pairing OTP", "Homepage", "Start")
                // Forwards the flag so the next screen shows the same variant.
                startActivity(Intent(this@PairingConnectIviActivity, PairCheckActivity::class.java).also { it.putExtra("vehicle_IVI", IVI) })
            }
        })

        img_pairing_step2.setAnimation(if (IVI) R.raw.etape_appairage_jaune else R.raw.etape_appairage_bleu)
    }

    /**
     * onStart : method
     * Override from super but only logTracker
     */
    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from PairCheckActivity.
        baseContext.screenView("Pairing OTP | Homepage", "Pairing")
    }
}
