package unnamed

import androidx.annotation.DrawableRes

/**
 * One slide of the pairing presentation: an image and the wording key of its caption.
 */
data class PairingPresentationPagerItem(@DrawableRes val image: Int, val titleKey: String)
