/*
 * Shows a URL taken from the intent in a WebView below the base activity's toolbar, titled from
 * the intent.
 */
package unnamed

import android.webkit.WebView
import com.accenture.myrenault.R

/**
 * A web page (such as the quotation form) under the app's toolbar.
 */
class WebViewActivity : BaseActivity() {

    override fun getContentLayout() = R.layout.activity_web_view

    /**
     * A missing title extra gives an empty title, not null.
     */
    override fun getToolbarTitle(): String? = intent.getStringExtra(TITLE) ?: ""

    override fun bindView() {
        super.bindView()
        // Without a URL extra, the WebView stays blank; loading happens after the base binding.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra(URL) ?: return)
    }

    companion object {
        const val TITLE = "title"
        const val URL = "url"
    }
}
