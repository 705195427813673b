/*
 * Logs out on the device: AppCleaner wipes the stored data, then MainActivity starts in a fresh
 * task and the caller closes.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.bradeza.configurator.central.model.configuration.Konfig

object LogoutHelper {

    /**
     * Clears the account's data and restarts at the launcher, closing activity. Sign-in is not
     * part of this app, so nothing is sent to the sign-in service.
     */
    @JvmStatic
    fun logoutAndFinish(konfig: Konfig, appCleaner: AppCleaner, activity: Activity) {
        // Cleaning runs before the restart, so the new MainActivity finds none of the old
        // account's data.
        appCleaner.clean()
        // NEW_TASK together with CLEAR_TASK drops every activity of the old task, so Back cannot
        // return to the signed-out screens.
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
