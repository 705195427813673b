/*
 * Shows STEPS numbered labels in a row; setStep stores the step and colors each label active or
 * inactive, and the view starts at step 1.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R

/**
 * The steps of the pairing check, numbered; the steps up to the current one are marked.
 */
class BreadCrumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var currentStep = 0
        private set

    init {
        (1..STEPS).forEach { step ->
            addView(TextView(context).apply {
                text = step.toString()
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.white))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setStep(1)
    }

    fun setStep(step: Int) {
        currentStep = step
        (0 until childCount).forEach {
            // An index below step means active: step 3 marks indices 0 to 2, step 0 marks none,
            // and any step above STEPS marks all.
            getChildAt(it).setBackgroundColor(ContextCompat.getColor(context, if (it < step) R.color.colorRenault else R.color.item_color_inactive))
        }
    }

    companion object {
        const val STEPS = 4
    }
}
