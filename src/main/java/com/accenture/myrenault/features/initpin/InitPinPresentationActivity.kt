/*
 * A static screen: only the layout and the toolbar title wording are set, and it has no logic of
 * its own.
 */
package com.accenture.myrenault.features.initpin

import com.accenture.myrenault.R
import unnamed.BaseActivity
import unnamed.WordingHelper

/**
 * The PIN setup screen that follows a pairing.
 */
class InitPinPresentationActivity : BaseActivity() {

    override fun getContentLayout(): Int = R.layout.activity_init_pin

    override fun getToolbarTitle(): String? = WordingHelper.getOrKey(wording, "init_pin_title")
}
