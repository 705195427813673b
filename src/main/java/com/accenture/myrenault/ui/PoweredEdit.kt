/*
 * EditText that sends a finger lift over its end icon to a listener and leaves every other touch
 * to normal editing.
 */
package com.accenture.myrenault.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field with an icon at its end (its end compound drawable) that takes taps of its own.
 */
class PoweredEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnIconClickedListener {
        fun onIconClicked(event: MotionEvent?)
    }

    private var iconListener: OnIconClickedListener? = null

    fun setOnIconClickedListener(listener: OnIconClickedListener) {
        iconListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of the relative drawables is the end one.
        val icon = compoundDrawablesRelative[2]
        // The hit zone runs from width minus totalPaddingEnd to the right edge. With width 300 and
        // totalPaddingEnd 48, any x from 252 counts. ACTION_DOWN and every other action still
        // reach super.
        if (icon != null && event.action == MotionEvent.ACTION_UP && event.x >= width - totalPaddingEnd) {
            iconListener?.onIconClicked(event)
            return true
        }
        return super.onTouchEvent(event)
    }
}
