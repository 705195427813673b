/*
 * Everything except the toolbar title, which reads the ZE wording key, is inherited from
 * IviConnectionSuccessActivity.
 */
package com.accenture.myrenault.features.accesspairing.ze

import com.accenture.myrenault.features.accesspairing.ivi.IviConnectionSuccessActivity
import unnamed.WordingHelper

/**
 * The end of the ZE pairing check, like the IVI one under the ZE title.
 */
class ZeConnectionSuccessActivity : IviConnectionSuccessActivity() {

    override fun getToolbarTitle(): String? = WordingHelper.getOrKey(wording, "pairing_ze_connect_success_title")
}
