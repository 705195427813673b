/*
 * Holds small UI helpers: hiding the soft keyboard, opening WebViewActivity with a title and URL,
 * and turning HTML into text that can be displayed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard against, so the call
        // does nothing.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens url in the app's web page screen, under title.
     */
    @JvmStatic
    fun openWebView(context: Context, title: String?, url: String) {
        // Title and url travel as extras under WebViewActivity's keys; a null title is put as
        // null.
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.TITLE, title).putExtra(WebViewActivity.URL, url))
    }
}

/**
 * Wraps SpannedTextUtils for parsing; format trims whitespace only at the two ends of the text and
 * leaves inner blank lines alone.
 */
object HTMLHelper {

    /**
     * Text written in HTML (entities, tags) as the text it shows.
     */
    @JvmStatic
    fun parse(html: String): CharSequence = SpannedTextUtils.getSpannedFromString(html)

    /**
     * The text without the blank lines and spaces that HTML leaves around it.
     */
    @JvmStatic
    fun format(text: CharSequence): CharSequence = text.trim()
}
