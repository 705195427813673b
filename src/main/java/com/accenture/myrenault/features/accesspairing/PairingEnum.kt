/*
 * Lists the IVI pairing presentation pages, each with an image, a wording key and a remote-config
 * key. getIviImages keeps only the pages whose key is enabled in remote config.
 */
package com.accenture.myrenault.features.accesspairing

import com.accenture.myrenault.R
import unnamed.PairingPresentationPagerItem
import unnamed.RemoteConfig

/**
 * value is the remote-config key that turns the page on; the item holds the drawable and its
 * wording key.
 */
enum class PairingEnum(val pairingPresentationPagerItem: PairingPresentationPagerItem, val value: String) {
    LOCK_UNLOCK(PairingPresentationPagerItem(R.drawable.img_ivi_pairing_1, "pairing_ivi_picture_2_title"), "lock_unlock"),
    HORN_AND_LIGHT(PairingPresentationPagerItem(R.drawable.img_ivi_pairing_2, "pairing_ivi_picture_3_title"), "horn_and_light"),
    FIND_MY_CAR(PairingPresentationPagerItem(R.drawable.img_ivi_pairing_3, "pairing_ivi_find_my_car"), "find_my_car"),
    SEND_TO_CAR(PairingPresentationPagerItem(R.drawable.img_ivi_pairing_4, "pairing_ivi_e2e_navigation"), "send_to_car");

    companion object {
        @JvmStatic
        fun getIviImages(remoteConfig: RemoteConfig): List<PairingPresentationPagerItem> {
            // Keeps declaration order; if every flag is off, the result is an empty list.
            return PairingEnum.values()
                .filter { pairingEnum ->
                    remoteConfig.getBoolean(pairingEnum.value)
                }.map { pairingEnum -> pairingEnum.pairingPresentationPagerItem }
        }
    }
}
