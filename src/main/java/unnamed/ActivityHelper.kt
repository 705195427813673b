/*
 * Styles an activity's window; the colour is read through ContextCompat so the activity's own
 * theme and configuration resolve it.
 */
package unnamed

import android.app.Activity
import androidx.core.content.ContextCompat
import com.accenture.myrenault.R

object ActivityHelper {

    /**
     * Gives the screen the app's dark status bar; called before the content is set.
     */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
    }
}
