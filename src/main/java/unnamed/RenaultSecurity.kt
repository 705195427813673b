/*
 * Classifies an error message as a certificate failure by its text, and shows a modal alert that
 * only OK closes.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Tells certificate (SSL) failures of backend calls from other errors, and warns the user of them.
 */
open class RenaultSecurity {

    /**
     * Matching is by substring: "SSL" and "CertPath" are case-sensitive, "certificate" is not. A
     * null message is never a certificate failure.
     */
    fun isErrorSsl(message: String?): Boolean =
        message != null && (message.contains("SSL") || message.contains("CertPath") ||
            message.contains("certificate", ignoreCase = true))

    /**
     * A dialog that only its OK button closes; onClose runs then.
     */
    fun popupError(activity: Activity, title: String, message: String, onClose: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose() }
            .show()
    }
}
