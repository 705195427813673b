/*
 * An interface whose default method handles certificate failures for the screen that implements
 * it. The implementer supplies wording, configuration, the security helper and the cleaner, and
 * handleSslError ties them together.
 */
package unnamed

import android.app.Activity
import com.bradeza.configurator.central.model.configuration.Konfig

/**
 * Screens whose backend calls may fail on a certificate: such a failure is shown in a popup and
 * then logs the user out.
 */
interface SslErrorHandling {
    val wording: Map<String, String>
    val konfig: Konfig
    val renaultSecurity: RenaultSecurity
    val appCleaner: AppCleaner

    /**
     * True when message is a certificate failure, which this handles; false leaves the error to
     * the caller.
     */
    fun handleSslError(activity: Activity, message: String?): Boolean {
        if (!renaultSecurity.isErrorSsl(message)) {
            return false
        }
        // Both texts fall back to their keys when the wording lacks them. Logout runs only after
        // the user taps OK, while this method returns at once.
        renaultSecurity.popupError(activity, WordingHelper.getOrKey(wording, "security_alert_title"),
            WordingHelper.getOrKey(wording, "certificate_error")) {
            LogoutHelper.logoutAndFinish(konfig, appCleaner, activity)
        }
        return true
    }
}
