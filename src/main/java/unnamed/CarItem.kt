package unnamed

import androidx.annotation.DrawableRes

/**
 * One row of the car status: icon, action arrow, title and subtitle.
 */
data class CarItem(@DrawableRes val icon: Int, @DrawableRes val actionIcon: Int, val title: String?, val subtitle: String?)
