/*
 * Scroll listener that asks the snap helper for its snap view and forwards it. Every state change
 * goes to onSnapStateChange, and while the list scrolls, a changed adapter position goes to
 * onSnapPositionChange.
 */
package com.pelderio.myrui.pickerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports each scroll state change with the view the snap helper snaps to, and, as the list
 * scrolls, each change of the snapped position.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    val behavior: Behavior,
    private val onSnapPositionChangeListener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    enum class Behavior { NOTIFY_ON_SCROLL }

    interface OnSnapPositionChangeListener {
        fun onSnapStateChange(state: Int, view: View)
        fun onSnapPositionChange(position: Int, view: View)
    }

    /**
     * Starts at NO_POSITION, so the first snapped view seen is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With no layout manager or no snap view, the callback is skipped and the stored position
        // is kept.
        val view = snapView(recyclerView) ?: return
        val position = recyclerView.getChildAdapterPosition(view)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener.onSnapPositionChange(position, view)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State changes are reported even when the snapped position has not changed.
        snapView(recyclerView)?.let { onSnapPositionChangeListener.onSnapStateChange(newState, it) }
    }

    private fun snapView(recyclerView: RecyclerView): View? =
        recyclerView.layoutManager?.let { snapHelper.findSnapView(it) }
}
