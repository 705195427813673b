package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R

/**
 * Dots under a pager, one per page; the current page's dot takes selectedIndicatorColor.
 */
class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ViewPager.OnPageChangeListener {

    var pagerSize = 0
        set(value) {
            field = value
            draw()
        }

    @ColorRes
    var selectedIndicatorColor = R.color.colorRenault
        set(value) {
            field = value
            draw()
        }

    var selectedPage = 0
        private set

    private fun draw() {
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pagerSize) { page ->
            addView(View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, if (page == selectedPage) selectedIndicatorColor else R.color.item_color_inactive))
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }

    override fun onPageSelected(position: Int) {
        selectedPage = position
        draw()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
