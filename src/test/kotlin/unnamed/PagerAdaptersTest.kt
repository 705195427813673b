/*
 * Exercises the two pager adapters on their own: ListPagerAdapter, which inflates and binds a view
 * per item, and FragmentListPagerAdapter, which pages through a list of fragments that can be
 * cleared and refilled.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagerAdaptersTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun listPagerAdapterBindsCountsAndRemovesPages() {
        // The subclass supplies only the layout and the binding, and the adapter does the
        // inflating and adds and removes the pages in the container.
        val adapter = object : ListPagerAdapter<String>() {
            override fun getItemLayoutRes() = R.layout.picker_item
            override fun bindView(view: View, item: String) {
                view.findViewById<TextView>(R.id.tvLabel).text = item
            }
        }
        assertEquals(0, adapter.count)
        adapter.items = listOf("first", "second")
        assertEquals(2, adapter.count)
        val container = FrameLayout(activity)
        val page = adapter.instantiateItem(container, 1) as View
        // Position 5 lies past the items, so the page is inflated without bindView, and its label
        // keeps the layout's empty text.
        val unbound = adapter.instantiateItem(container, 5) as View
        assertEquals("second", page.findViewById<TextView>(R.id.tvLabel).text.toString())
        assertEquals("", unbound.findViewById<TextView>(R.id.tvLabel).text.toString())
        assertTrue(adapter.isViewFromObject(page, page))
        // Destroying a page removes only that page from the container; the unbound one stays.
        adapter.destroyItem(container, 1, page)
        assertEquals(listOf(unbound), (0 until container.childCount).map { container.getChildAt(it) })
    }

    @Test
    fun fragmentListPagerAdapterAddsAndClears() {
        val adapter = FragmentListPagerAdapter(activity.supportFragmentManager)
        val fragment = Fragment()
        adapter.addFragment(fragment)
        adapter.addFragment(Fragment())
        assertEquals(2, adapter.count)
        assertSame(fragment, adapter.getItem(0))
        val pager = ViewPager(activity).apply { id = R.id.pager }
        activity.setContentView(pager)
        pager.adapter = adapter
        // Measuring makes the ViewPager populate, which adds the first fragments.
        pager.measure(0, 0)
        adapter.clearAll()
        assertEquals(0, adapter.count)
        val replacement = Fragment()
        adapter.addFragment(replacement)
        // The fragment changes made by the adapter are carried out once the main looper idles.
        // After that the replacement is added and the first fragment no longer shows.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the new fragment is shown", replacement.isAdded && !fragment.isVisible)
    }
}
