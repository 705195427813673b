package com.pelderio.myrui.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import com.pelderio.myrui.R
import unnamed.ButtonStyle

/**
 * La classe MyrRoundedButton représente un bouton arrondi.
 * Il gère son apparence selon [isElectric] et selon [isLight].
 */
class MyrRoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Détermines l'apparence du bouton : Version clair ou foncé
     */
    var isLight: Boolean = false
        set(value) {
            field = value
            updateButtonStyle()
        }

    /**
     * Détermine l'apparence du bouton : Version électrique ou thérmique
     */
    var isElectric: Boolean = false
        set(value) {
            field = value
            updateButtonStyle()
        }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.MyrRoundButton, defStyleAttr, 0).apply {
            try {
                // Each assignment goes through its setter, so the style is built twice here, and
                // the first pass still sees isElectric as false.
                isLight = getBoolean(R.styleable.MyrRoundButton_isLight, false)
                isElectric = getBoolean(R.styleable.MyrRoundButton_isElectric, false)
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Read as a raw TypedValue instead of getInteger so the alpha can be fractional;
        // typedValue.float needs the resource declared as a float.
        val typedValue = TypedValue()
        if (enabled)
            resources.getValue(R.integer.alpha_button_enable, typedValue, true)
        else
            resources.getValue(R.integer.alpha_button_disable, typedValue, true)
        alpha = typedValue.float
    }

    /**
     * Mettre à jour l'apparence du bouton selon [isElectric] et [isLight].
     */
    private fun updateButtonStyle() {
        // Background and text color are always rebuilt from both flags together.
        ButtonStyle.newInstance(isElectric, isLight, resources).also { (drawable, textColor) ->
            background = drawable
            setTextColor(textColor)
        }
    }
}
