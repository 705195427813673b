/*
 * Toggles a view between shown and gone; color resolves a colour resource through a context.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ViewAnimator {

    /**
     * Shows view, or takes it out of the layout.
     */
    @JvmStatic
    fun flipping(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden view frees its space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

fun color(context: Context, @ColorRes id: Int) = ContextCompat.getColor(context, id)
