/*
 * Static helpers used to size and animate picker items. They supply the container width that each
 * item's width is derived from, falling back to the display width, and they load the expand
 * animation from resources.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.pelderio.myrui.R

class PickerLayoutHelper {

    companion object {

        fun getScreenWidth(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            // getSize gives the display size in pixels, which can exclude system decoration areas.
            display.getSize(size)
            return size.x
        }

        fun getExpandAnimation(context: Context): Animation =
                AnimationUtils.loadAnimation(context, R.anim.expand)

        fun getContainerWidth(container: View): Int {
            // measuredWidth is 0 until the container has been measured, so the screen width is
            // used instead.
            return if(container.measuredWidth > 0){
                container.measuredWidth
            }else{
                getScreenWidth(container.context)
            }
        }
    }

}
