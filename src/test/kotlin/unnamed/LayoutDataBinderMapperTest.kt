/*
 * Checks LayoutDataBinderMapper and DataBindingUtil's lookups for the same layouts. A mapped
 * layout's root carries the tag layout/<name>_0; the tests show the binding returned for mapped
 * layouts, null for unmapped ones, and the exceptions raised for a missing or wrong tag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.accenture.myrenault.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutDataBinderMapperTest {

    /**
     * A real activity gives the views a context and a content frame for setContentView.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val mapper = LayoutDataBinderMapper()

    @Test
    fun dataBindingUtilFindsTheBindingOfAMappedLayout() {
        val inflated = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), R.layout.fragment_offers, null, false)
        assertTrue(inflated is FragmentOffersBinding)
        // The generated binding keeps the layout tag on its root view.
        assertEquals("layout/fragment_offers_0", inflated.root.tag)
        val content = DataBindingUtil.setContentView<AraCarHvacBinding>(activity, R.layout.ara_car_hvac)
        assertSame(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), content.root)
        // picker_item has no binding, so inflate returns null.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), R.layout.picker_item, null, false))
    }

    @Test
    fun mappedLayoutNeedsItsTag() {
        val view = View(activity)
        // An untagged view throws RuntimeException, and a tag with the wrong suffix throws
        // IllegalArgumentException.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_faq) }
        view.tag = "layout/fragment_faq_1"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.fragment_faq) }
        assertNull(mapper.getDataBinder(null, View(activity), R.layout.picker_item))
    }

    @Test
    fun multiRootLookupChecksOnlyTheFirstViewsTag() {
        val tagged = View(activity).apply { tag = "layout/fragment_faq_0" }
        // With several roots only the first view's tag is checked: a tagged first view gives null,
        // an empty array gives null, and an untagged first view throws.
        assertNull(mapper.getDataBinder(null, arrayOf(tagged, View(activity)), R.layout.fragment_faq))
        assertNull(mapper.getDataBinder(null, emptyArray(), R.layout.fragment_faq))
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, arrayOf(View(activity), tagged), R.layout.fragment_faq) }
    }
}
