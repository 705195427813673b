/*
 * Checks that MyrRoundedButton picks its background drawable and text color from the isElectric
 * and isLight flags, and that disabling it dims the button.
 */
package com.pelderio.myrui.buttons

import androidx.core.content.ContextCompat
import com.pelderio.myrui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyrRoundedButtonTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the resource id the background was created from, read through the Robolectric
     * shadow, paired with the current text color, so one assertion covers both.
     */
    private fun style(electric: Boolean, light: Boolean) = MyrRoundedButton(context).run {
        isElectric = electric
        isLight = light
        shadowOf(background).createdFromResId to currentTextColor
    }

    @Test
    fun fourStylesFromElectricAndLight() {
        fun color(id: Int) = ContextCompat.getColor(context, id)
        // Light variants use a white fill with a colored border and colored text; the others use a
        // filled background.
        assertEquals(R.drawable.button_fill_white_blue_border_w_ripple_effect to color(R.color.colorZe), style(true, true))
        assertEquals(R.drawable.button_fill_blue_w_ripple_effect to color(R.color.white), style(true, false))
        assertEquals(R.drawable.button_fill_white_black_border_w_ripple_effect to color(R.color.black), style(false, true))
        assertEquals(R.drawable.button_fill_yellow_w_ripple_effect to color(R.color.black), style(false, false))
    }

    @Test
    fun disabledButtonIsDimmed() {
        val button = MyrRoundedButton(context)
        // Disabling sets alpha to 0.4, and enabling restores 1.
        button.isEnabled = false
        assertEquals(0.4f, button.alpha)
        button.isEnabled = true
        assertEquals(1f, button.alpha)
    }
}
