/*
 * Writes each event and screen view as one info line under the Analytics tag; the Context
 * extensions let a nullable context call the same methods.
 */
package unnamed

import android.content.Context
import android.util.Log

/**
 * Analytics stand-in: no analytics service is wired here, so each event and screen view is
 * written to the log.
 */
object AnalyticsHelper {

    private const val TAG = "Analytics"

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context?, category: String, action: String, label: String? = null) {
        // The label is appended only when given: ("car", "tap") logs "event: car | tap", and with
        // label "x" it logs "event: car | tap | x".
        Log.i(TAG, "event: $category | $action" + (label?.let { " | $it" } ?: ""))
    }

    @JvmStatic
    fun screenView(context: Context?, screen: String, category: String) {
        Log.i(TAG, "screen: $screen ($category)")
    }
}

fun Context?.trackEvent(category: String, action: String, label: String? = null) =
    AnalyticsHelper.trackEvent(this, category, action, label)

fun Context?.screenView(screen: String, category: String) = AnalyticsHelper.screenView(this, screen, category)
