/*
 * Installs a toolbar as an activity's action bar with an up arrow and a title; the two top-level
 * functions are shortcuts to the same call.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {

    /**
     * Makes toolbar the activity's action bar, with the up arrow and the given title.
     */
    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String?) {
        // Must come first: until the toolbar is set, supportActionBar is not this toolbar, and the
        // calls below would skip it or act on another bar.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Through the action bar, so that the activity's label doesn't replace it once created.
        activity.supportActionBar?.title = title
    }
}

fun setUpToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String?) =
    ToolbarHelper.setupToolbar(activity, toolbar, title)

fun AppCompatActivity.setTitle(toolbar: Toolbar, title: String?) = ToolbarHelper.setupToolbar(this, toolbar, title)
