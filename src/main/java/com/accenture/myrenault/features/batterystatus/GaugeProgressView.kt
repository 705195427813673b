/*
 * Custom view that paints a full background ring in a fixed color, then draws a gradient arc over
 * it for the progress. setProgress stores the colors and the value and invalidates, so onDraw
 * repaints.
 */
package com.accenture.myrenault.features.batterystatus

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R

/**
 * A ring gauge: the share progress (0 to 100) of the ring is drawn from startColor to endColor.
 */
class GaugeProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress = 0f
        private set
    private var startColor = 0
    private var endColor = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 12dp converted to pixels; the same width sets the inset in onDraw.
        strokeWidth = 12 * resources.displayMetrics.density
    }

    fun setProgress(startColor: Int, endColor: Int, progress: Float) {
        this.startColor = startColor
        this.endColor = endColor
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke is inset on every side, so the thick stroke stays inside the view
        // bounds.
        val inset = paint.strokeWidth / 2
        val ring = RectF(inset, inset, width - inset, height - inset)
        paint.shader = null
        paint.color = ContextCompat.getColor(context, R.color.back_circle_displ_battr)
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.shader = SweepGradient(ring.centerX(), ring.centerY(), startColor, endColor)
        // The arc starts at -90 degrees (the top) and sweeps clockwise. For example, progress 25
        // gives 90 degrees, a quarter ring ending at 3 o'clock.
        canvas.drawArc(ring, -90f, 360f * progress / 100f, false, paint)
    }
}
