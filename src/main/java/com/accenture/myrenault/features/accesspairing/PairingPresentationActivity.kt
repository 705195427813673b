/*
 * Shows a pairing introduction screen in one of two variants, IVI or ZE, chosen by the
 * "vehicle_IVI" intent extra that generateIntent sets. onCreate reads that flag first, then uses
 * it to pick the toolbar title, the texts from the injected wording map, the button style and the
 * pager, so the flag must be set before those steps. The connect button opens the matching connect
 * activity with the same flag and then finishes this screen. The later button goes through
 * onBackPressed, which publishes a VIN reset event when prefs holds a current VIN.
 */
package com.accenture.myrenault.features.accesspairing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.accenture.myrenault.R
import com.accenture.myrenault.features.accesspairing.ivi.PairingConnectIviActivity
import com.pelderio.carrepo.models.cars.Car

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pairing1.*

import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.EventBus
import unnamed.IviPairingPagerAdapter
import unnamed.PairingItem
import unnamed.PairingPagerAdapter
import unnamed.Prefs
import unnamed.RemoteConfig
import unnamed.VinResetEvent
import unnamed.ZePairingPagerAdapter
import unnamed.getOrKey
import unnamed.screenView
import unnamed.setTextAndColor
import unnamed.setTitle
import unnamed.trackEvent

class PairingPresentationActivity : BaseActivity() {

    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * The true default is always replaced in onCreate, so it never decides the variant.
     */
    var isIVI: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.setupWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pairing1)

        // Retrieve the boolean value sent if vehicle is ivi or ze
        if (intent.hasExtra("vehicle_IVI")) {
            isIVI = intent.extras?.getBoolean("vehicle_IVI") ?: true
        } else {
            // With no extra, the screen shows the ZE variant, not the IVI default.
            isIVI = false
        }

        setTitle(toolbar, wording.getOrKey(if (isIVI) "pairing_ivi_connect_title" else "pairing_ze_connect_title"))

        // The success subtitle is shown only when "vehicle_added" is present and true; a missing
        // or false value shows the variant's own system title.
        if (intent.hasExtra("vehicle_added") && intent.extras?.getBoolean("vehicle_added") == true) {
            pairing_type_system_title.setTextAndColor(wording.getOrKey("add_car_success_popup_subtitle"), R.color.colorSuccess)
        } else {
            pairing_type_system_title.text =
                    wording.getOrKey(if (isIVI) "pairing_ivi_system_title" else "pairing_ze_system_title")
        }

        pairing_type_subtitle.text =
                wording.getOrKey(if (isIVI) "pairing_ivi_subtitle" else "pairing_ze_subtitle")

        // ZE vehicles get the electric style on the connect button.
        pairing_ivi_connect_cta.isElectric = !isIVI

        initListeners()

        initPager()
    }

    /**
     * When leaving this screen while a current VIN is stored, publish a VIN reset event
     * so the current car is no longer kept.
     */
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(prefs.currentVin)) {
            EventBus.publish(VinResetEvent(vinNeedStored = false,
                    reloadData = false,
                    currentVin = prefs.currentVin!!))
        }
        super.onBackPressed()
    }

    private fun getActivityClass(isIVI: Boolean) = when {
        isIVI -> PairingConnectIviActivity::class.java
        else -> PairingConnectZeActivity::class.java
    }

    private fun initListeners() {

        pairing_ivi_connect_cta.setOnClickListener {
            trackEvent(
                    if (isIVI) {
                        "Pairing OTP"
                    } else {
                        "Pairing ZE"
                    },
                    "Onboarding",
                    "Connect my vehicle")

            // The flag goes to the connect screen so it shows the same variant, and finish takes
            // this screen off the back stack.
            with(Intent(this@PairingPresentationActivity, getActivityClass(isIVI))) {
                putExtra("vehicle_IVI", isIVI)
                startActivity(this)
            }
            finish()
        }

        pairing_ivi_later_cta.setOnClickListener {
            trackEvent(
                    if (isIVI) {
                        "Pairing OTP"
                    } else {
                        "Pairing ZE"
                    },
                    "Onboarding",
                    "Later")
            // Going through onBackPressed means a stored current VIN triggers the VIN reset event
            // before the screen closes.
            onBackPressed()
        }
    }

    private fun initPager() {
        // Each branch logs its own screen view and builds its adapter with items read from
        // remoteConfig.
        val adapter: PairingPagerAdapter = if (isIVI) {
            screenView("pairing otp | onboarding", "pairing otp")
            IviPairingPagerAdapter(wording).apply {
                pairItems = PairingEnum.getIviImages(remoteConfig)
            }
        } else {
            screenView("pairing ze | onboarding", "Pairing ZE".toLowerCase())
            ZePairingPagerAdapter(wording).apply {
                pairItems = PairingItem.getZePairingItems(remoteConfig)
            }
        }
        pager.adapter = adapter
        // A null item list counts as 0 pages, and with 0 or 1 pages the indicator is hidden.
        pager_indicator.pagerSize = adapter.pairItems?.size ?: 0
        if (pager_indicator.pagerSize <= 1) {
            pager_indicator.visibility = View.GONE
        }
        pager_indicator.selectedIndicatorColor = if (isIVI) R.color.colorRenault else R.color.colorZe
        pager.addOnPageChangeListener(pager_indicator)
    }

    companion object {
        @JvmStatic
        fun generateIntent(context: Context, remoteConfig: RemoteConfig, car: Car): Intent? {
            if (car.isPairable(remoteConfig)) {
                return Intent(context, PairingPresentationActivity::class.java).apply {
                    putExtra("vehicle_IVI", car.hasPairingOTPEnabled(remoteConfig))
                }
            }
            return null
        }
    }
}
