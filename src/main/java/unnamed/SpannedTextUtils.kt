/*
 * Turns HTML markup into styled text in the legacy mode, which separates block-level elements with
 * blank lines.
 */
package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat

object SpannedTextUtils {

    /**
     * Text with HTML markup (such as a font colour), styled.
     */
    @JvmStatic
    fun getSpannedFromString(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun fromHtml(text: String): Spanned = SpannedTextUtils.getSpannedFromString(text)
