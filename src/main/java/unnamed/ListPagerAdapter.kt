/*
 * Base PagerAdapter that inflates one page view from a layout chosen by the subclass and binds it
 * to the item at that position. The inflated view itself is returned as the page key, so
 * isViewFromObject compares the two by equality, and destroyItem finds and removes the child
 * matching that key.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter

abstract class ListPagerAdapter <T> : PagerAdapter() {

    var items: List<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items?.size?:0

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    @LayoutRes
    abstract fun getItemLayoutRes(): Int

    abstract fun bindView(view: View, item: T)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        LayoutInflater.from(container.context).inflate(getItemLayoutRes(),container,false).apply {
            // getOrNull leaves the page inflated but unbound when the position is past the end of
            // the list.
            items?.getOrNull(position)?.let { bindView(this, it) }
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Scans the children in order, removes the first match and returns at once.
        container.apply {
            (0..(childCount-1)).forEach { i ->
                getChildAt(i).takeIf { isViewFromObject(it, obj) }?.run { container.removeView(this);return; }
            }
        }
    }
}
