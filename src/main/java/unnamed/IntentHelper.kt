package unnamed

import android.app.Activity
import android.content.Intent
import androidx.core.app.NavUtils

/**
 * Up navigation to the parent activity that the manifest declares.
 */
object IntentHelper {

    @JvmStatic
    fun navigateUpFromSameTask(activity: Activity) = NavUtils.navigateUpFromSameTask(activity)

    @JvmStatic
    fun getParentActivityIntent(activity: Activity): Intent? = NavUtils.getParentActivityIntent(activity)

    @JvmStatic
    fun navigateUpTo(activity: Activity, intent: Intent) = NavUtils.navigateUpTo(activity, intent)
}
