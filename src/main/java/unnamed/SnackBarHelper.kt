/*
 * Shows a long-duration snackbar on the given view with its background tinted by a colour
 * resource. Every other function here is a shortcut that fixes the colour or first turns a string
 * resource into text.
 */
package unnamed

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R
import com.google.android.material.snackbar.Snackbar

/**
 * Banners at the bottom of the screen; the colour tells errors from successes. A null view shows
 * nothing.
 */
object SnackBarHelper {

    @JvmStatic
    @JvmOverloads
    fun show(view: View?, text: String?, @ColorRes color: Int = R.color.colorError) {
        // Also covers the string-resource overload, whose text is null when the view is null.
        view ?: return
        // A null text shows an empty banner rather than nothing.
        Snackbar.make(view, text ?: "", Snackbar.LENGTH_LONG).apply {
            // this.view is the snackbar's own view; the outer view is the anchor, whose context
            // resolves the colour.
            this.view.setBackgroundColor(ContextCompat.getColor(view.context, color))
        }.show()
    }

    @JvmStatic
    fun showErrorBanner(view: View?, text: String?) = show(view, text, R.color.colorError)

    @JvmStatic
    fun showError(view: View?, text: String?) = show(view, text, R.color.colorError)

    @JvmStatic
    fun showError(view: View?, @StringRes text: Int) = show(view, view?.context?.getString(text), R.color.colorError)

    @JvmStatic
    fun showSuccess(view: View?, text: String?) = show(view, text, R.color.colorSuccess)
}

fun showBanner(view: View?, text: String?, @ColorRes color: Int) = SnackBarHelper.show(view, text, color)
