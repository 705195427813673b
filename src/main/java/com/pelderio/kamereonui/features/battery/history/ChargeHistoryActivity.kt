/*
 * Only the generic toolbar layout and the charge-history title are set here; the screen has no
 * logic of its own.
 */
package com.pelderio.kamereonui.features.battery.history

import com.accenture.myrenault.R
import unnamed.BaseActivity
import unnamed.WordingHelper

/**
 * The charge history of the current electric car.
 */
class ChargeHistoryActivity : BaseActivity() {

    override fun getContentLayout() = R.layout.toolbar_activity

    override fun getToolbarTitle(): String = WordingHelper.getOrKey(wording, "carpage_charge_history")
}
