/*
 * Each constant pairs a slide image and a wording key with a remote config flag. getZePairingItems
 * keeps the constants whose flag is true, in declaration order, and maps them to pager items.
 */
package unnamed

import androidx.annotation.DrawableRes
import com.accenture.myrenault.R

/**
 * The ZE services that the ZE pairing presentation shows, a slide each; flag is the remote config
 * key that switches the service, and its slide, on or off.
 */
enum class PairingItem(@DrawableRes val image: Int, val titleKey: String, val flag: String) {
    HVAC(R.drawable.img_ze_pairing_1, "pairing_ze_picture_hvac_title", "ze_hvac"),
    CHARGE_HISTORY(R.drawable.img_ze_pairing_2, "pairing_ze_picture_charge_title", "ze_charge_history"),
    CHARGING_SCHEDULE(R.drawable.img_ze_pairing_3, "pairing_ze_picture_schedule_title", "ze_charging_schedule");

    companion object {
        @JvmStatic
        fun getZePairingItems(remoteConfig: RemoteConfig): List<PairingPresentationPagerItem> =
            values().filter { remoteConfig.getBoolean(it.flag) }.map { PairingPresentationPagerItem(it.image, it.titleKey) }
    }
}
