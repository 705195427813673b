/*
 * Shows the confirmation screen that follows a successful IVI connection during pairing, with one
 * call-to-action button and a toolbar. A tap on the button logs an analytics event and then reads
 * the remote flag "bja_set_pin_code": when it is true the PIN setup presentation opens, and
 * otherwise startMainActivity is called. The toolbar's navigation arrow calls startMainActivity
 * directly. bindView inflates the layout through data binding and keeps the binding that the
 * toolbar setup uses.
 */
package com.accenture.myrenault.features.accesspairing.ivi

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.accenture.myrenault.R
import com.accenture.myrenault.features.initpin.InitPinPresentationActivity
import kotlinx.android.synthetic.main.activity_ivi_connection_success.*
import unnamed.ActivityIviConnectionSuccessBinding
import unnamed.AnalyticsHelper
import unnamed.BaseActivity
import unnamed.ToolbarHelper
import unnamed.WordingHelper

/**
 * Activity informing the user about IVI connection result.
 */
open class IviConnectionSuccessActivity : BaseActivity() {

    override fun getContentLayout(): Int = R.layout.activity_ivi_connection_success

    override fun getToolbarTitle(): String? {
        return WordingHelper.getOrKey(wording, "pairing_ivi_connect_success_title")
    }

    /**
     * Assigned in bindView, and reading it before then throws
     * UninitializedPropertyAccessException. It is protected so that subclasses of this open class
     * can reach the bound views.
     */
    protected lateinit var binding: ActivityIviConnectionSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pairing_ivi_success_cta.text = WordingHelper.getOrKey(wording, "pairing_ze_success_cta")
        pairing_ivi_success_cta.setOnClickListener {
            AnalyticsHelper.trackEvent(baseContext, "Pairing OTP", "Pairing validated", "Go on")
            // The flag is read when the button is tapped, not when the screen is created, so a
            // value fetched after the screen opened still takes effect.
            if (firebaseRemoteConfigManager.getBoolean("bja_set_pin_code")) {
                startInitPinActivity()
            } else {
                startMainActivity()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.screenView(baseContext, "pairing otp | felicitation page", "pairing otp")
    }

    private fun startInitPinActivity() {
        val intent = Intent(applicationContext, InitPinPresentationActivity::class.java)
        // CLEAR_TOP removes any activities above an existing PIN screen instance in the task.
        // Together with finish() below, this keeps Back on the PIN screen from returning to this
        // confirmation.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun bindView() {
        binding = DataBindingUtil.setContentView(this, contentLayout)
        ToolbarHelper.setupToolbar(this, binding.toolbar, toolbarTitle)
        binding.toolbar.setNavigationOnClickListener {
            startMainActivity()
        }
    }

}
