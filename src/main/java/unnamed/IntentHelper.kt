/*
 * navigateUpFromSameTask asks NavUtils for the parent activity that the manifest declares, starts
 * it with FLAG_ACTIVITY_CLEAR_TOP and then finishes the caller.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.core.app.NavUtils

/**
 * Up navigation to the parent activity that the manifest declares: the parent comes back on top
 * of the task, and the activity closes.
 */
object IntentHelper {

    /**
     * Throws NullPointerException when the activity declares no parent.
     */
    @JvmStatic
    fun navigateUpFromSameTask(activity: Activity) = navigateUpTo(activity, getParentActivityIntent(activity)!!)

    @JvmStatic
    fun getParentActivityIntent(activity: Activity): Intent? = NavUtils.getParentActivityIntent(activity)

    @JvmStatic
    fun navigateUpTo(activity: Activity, intent: Intent) {
        // CLEAR_TOP removes the activities above an existing parent instance, so no second copy is
        // stacked on top.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
