/*
 * A compound view that inflates a layout holding a Lottie icon and a text label inside a
 * constraint layout, then changes how they look according to a ButtonState. Callers set
 * buttonState and then call doAnim, which passes this view to that state's doAnim. The state then
 * calls back into startAnimation or resetAnimation, activate or deactivate, and enable or disable.
 * Click handling is wired separately, on the icon only, through addListener and removeListener.
 */
package com.accenture.myrenault.features.carstatus.myze.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.accenture.myrenault.R
import com.airbnb.lottie.LottieAnimationView

class ACButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as IDLE and is only read by doAnim, so changing it has no visible effect until doAnim
     * is called.
     */
    private var state      : ButtonState        = ButtonState.IDLE
    private lateinit var hvacLayout : ConstraintLayout
    private lateinit var startIcon: LottieAnimationView
    private lateinit var startLabel: TextView

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search inside it.
        val view = LinearLayout.inflate(context, R.layout.ac_button, this)
        hvacLayout = view.findViewById(R.id.carHvacLayout)
        startIcon = view.findViewById(R.id.ivHvacStart)
        startLabel = view.findViewById(R.id.tvHvacStart)
        this.orientation = VERTICAL
    }


    var buttonState : ButtonState
        get() = state
        set(value) { this.state = value }



    fun startAnimation(label: String) {
        // The container stays disabled while the animation plays; resetAnimation enables it again.
        hvacLayout.isEnabled = false
        startIcon.playAnimation()
        startLabel.text = label
    }

    fun resetAnimation(label: String) {
        hvacLayout.isEnabled = true
        startIcon.cancelAnimation()
        // Cancelling alone leaves the icon on its current frame; setting progress to 0 returns it
        // to the first frame.
        startIcon.setProgress(0f)
        startLabel.text = label
    }

    private fun activateImage(){ startIcon.toggle(true) }
    fun activateText(){         startLabel.toggle(true) }
    private fun deactivateText(){   startLabel.toggle(false) }
    fun deactivateImage(){    startIcon.toggle(false) }
    fun activate() { activateImage(); activateText() }
    fun deactivate() { deactivateText(); deactivateImage() }



    // Inactive views are dimmed and disabled
    private fun View.toggle(isActive: Boolean) {
        alpha = if (isActive) 1f else 0.38f
        isEnabled = isActive
    }

    fun addListener(listener: () -> Unit) {
        // Only the icon receives clicks, and a disabled icon (after disable or deactivate) does
        // not deliver them to this listener.
        startIcon.setOnClickListener {
            listener.invoke()
        }
    }

    fun disable(){
        // Changes only the icon's enabled flag and leaves its alpha as it is, unlike
        // deactivateImage.
        startIcon.isEnabled = false
    }

    fun enable(){
        startIcon.isEnabled = true
    }

    fun removeListener(){
        startIcon.setOnClickListener(null)
    }

    fun doAnim(wording: Map<String, String>) {
        // Delegates to the current state, which calls back into this view's public methods.
        state.doAnim(this, wording)
    }

}
