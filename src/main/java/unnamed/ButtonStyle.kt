/*
 * Resolves a button's background drawable and text colour from two flags, default and ghost, into
 * a mutable ButtonStyle. newInstance picks one of four drawable and colour resource pairs from the
 * flag combination, and formatStyle loads both from the given Resources.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.pelderio.myrui.R

data class ButtonStyle (
    var background: Drawable?,
    var color: Int
){

    companion object ButtonStyleFactory {

        @JvmStatic
        fun newInstance(
            defaultStyle: Boolean,
            ghostStyle: Boolean,
            resources: Resources
        ): ButtonStyle =
            when {
                // Ghost variants use a white fill with a border, tinted blue or black. Non-ghost
                // variants use a solid blue or yellow fill.
                defaultStyle && ghostStyle ->
                    formatStyle(
                        R.drawable.button_fill_white_blue_border_w_ripple_effect,
                        R.color.colorZe,
                        resources
                    )
                defaultStyle && !ghostStyle ->
                    formatStyle(R.drawable.button_fill_blue_w_ripple_effect,
                        R.color.white, resources)
                !defaultStyle && ghostStyle ->
                    formatStyle(
                        R.drawable.button_fill_white_black_border_w_ripple_effect,
                        R.color.black,
                        resources
                    )
                !defaultStyle && !ghostStyle ->
                    formatStyle(R.drawable.button_fill_yellow_w_ripple_effect,
                        R.color.black, resources)
                else -> throw IllegalStateException("Invalid combinaison")
            }

        @JvmStatic
        private fun formatStyle(drawableRes: Int, colorRes: Int, res: Resources): ButtonStyle {
            return ButtonStyle(
                ResourcesCompat.getDrawable(
                    res,
                    drawableRes, null
                ), ResourcesCompat.getColor(res, colorRes, null)
            )
        }
    }
}
