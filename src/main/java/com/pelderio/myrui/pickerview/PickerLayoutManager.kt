/*
 * Controls horizontal scrolling and smooth-scroll speed for a LinearLayoutManager. isScrollEnabled
 * gates canScrollHorizontally. millisecondsPerInch sets how long the scroller spends per inch.
 */
package com.pelderio.myrui.pickerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Cette classe contrôle les paramètres de défilement (vitesse et activation/désactivation).
 */
class PickerLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    companion object {
        const val SELECT_VELOCITY = 25f
    }

    /**
     * Activer et désactiver le défilement
     */
    var isScrollEnabled = true

    /**
     * Détermine la vitesse de défilement vers les éléments.
     */
    var millisecondsPerInch: Float = SELECT_VELOCITY

    /**
     * Return [isScrollEnabled].
     */
    override fun canScrollHorizontally() = isScrollEnabled

    override fun smoothScrollToPosition(recyclerView: RecyclerView?,
                                        state: RecyclerView.State?, position: Int) {
        // A new scroller is built on every call, so a change to millisecondsPerInch applies from
        // the next scroll.
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Dividing by densityDpi gives milliseconds per pixel. With the default 25 at 400
                // dpi, each pixel takes 0.0625 ms, so a 400-pixel move lasts about 25 ms.
                return millisecondsPerInch / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
