/*
 * Holds the mutable state of one picker entry: its Lottie and drawable resources, label, selection
 * and animation flags. The label colour depends on isElectricTheme while the item is selected and
 * switches to an inactive colour otherwise.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.pelderio.myrui.R

data class PickerItem(
        val itemId: Int,
        @RawRes var lottieRawResId: Int,
        @DrawableRes var imageResId: Int,
        val label: String = "",
        var isSelected: Boolean = false,
        val isElectricTheme: Boolean = true,
        var canAnimate: Boolean = true){

    var isAnimated: Boolean = false

    /**
     * Chosen once at construction from isElectricTheme, which never changes.
     */
    private var activeTextColor: Int = if(isElectricTheme) R.color.colorZe else R.color.colorRenault
    val itemTextColor: Int
        get() = if(isSelected){ activeTextColor }else{ R.color.item_color_inactive }
}
