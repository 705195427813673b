/*
 * Exercises ScrollablePickerView inside a plain activity: adding, removing and clearing items, the
 * select and click callbacks, and per-item animation and drawable changes by item id. The picker
 * updates isSelected, isAnimated and imageResId on the PickerItem objects themselves, so tests
 * assert on the items. Rows are bound only after layout() runs.
 */
package com.pelderio.myrui.pickerview

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.accenture.myrenault.R
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PickerItem

@RunWith(RobolectricTestRunner::class)
class ScrollablePickerViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val picker = ScrollablePickerView(activity).also { activity.setContentView(it) }
    private val recycler = picker.findViewById<RecyclerView>(R.id.recyclerview)
    private val items = (1..3).map { PickerItem(it, R.raw.ac_button_start, R.drawable.img_ivi_pairing_1, "item $it") }

    /**
     * Idles first so posted adapter updates apply, then measures and lays out at a fixed size,
     * because nothing else lays out views in this test.
     */
    private fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        picker.measure(1080, 400)
        picker.layout(0, 0, 1080, 400)
    }

    @Test
    fun addRemoveAndClearItems() {
        picker.addItem(items[0])
        picker.addItem(items[1])
        assertEquals(2, recycler.adapter!!.itemCount)
        // With two items the adapter count equals the item count and scrolling is off.
        assertFalse(picker.isScrollEnabled)
        picker.addItem(items[2])
        assertEquals(3, picker.itemCount)
        // From three items the adapter reports 1000 rows and scrolling turns on, so item positions
        // repeat through the list.
        assertEquals(1000, recycler.adapter!!.itemCount)
        assertTrue(picker.isScrollEnabled)
        // removeItem takes an itemId, not an index, and an unknown id throws
        // NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { picker.removeItem(42) }
        picker.removeItem(2)
        // After removing id 2, the remaining items keep their order.
        assertEquals(listOf(1, 3), (0 until picker.itemCount).map { (recycler.adapter as unnamed.PickerAdapter).getItem(it).itemId })
        picker.clear()
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun clickOnSelectedItemStartsItsAnimationAndCallsBack() {
        val selected = mutableListOf<Int>()
        val clicked = mutableListOf<Int>()
        picker.setOnItemSelect { selected += it.itemId }
        picker.setOnItemClick { clicked += it.itemId }
        items.forEach { picker.addItem(it) }
        layout()
        // After the first layout the middle item is selected, and onItemSelect has reported its
        // id.
        assertTrue(items[1].isSelected)
        assertEquals(2, selected.last())
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { recycler.getChildAdapterPosition(it) % 3 == 1 }
        row.findViewById<LottieAnimationView>(R.id.imgItem).performClick()
        assertEquals(listOf(2), clicked)
        // Clicking the selected row animates only that item.
        assertTrue(items[1].isAnimated)
        assertFalse(items[0].isAnimated)
        recycler.scrollToPosition(0)
        layout()
        // Clicking another row also reports its item id to onItemClick.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LottieAnimationView>(R.id.imgItem).performClick()
        assertEquals(listOf(2, 1), clicked)
    }

    @Test
    fun itemAnimationAndDrawableById() {
        items.forEach { picker.addItem(it) }
        // Ids here are itemIds, so 3 targets items[2]; setItemDrawable then replaces its image and
        // stops its animation.
        picker.startItemAnimation(3, R.raw.ac_button_start)
        assertTrue(items[2].isAnimated)
        picker.setItemDrawable(3, R.drawable.img_ivi_pairing_2)
        assertEquals(R.drawable.img_ivi_pairing_2, items[2].imageResId)
        assertFalse(items[2].isAnimated)
        picker.startItemAnimation(1, R.raw.ac_button_start)
        picker.stopItemAnimation(1)
        assertFalse(items[0].isAnimated)
        picker.startItemAnimation(2, R.raw.ac_button_start)
        picker.stopAllItemAnimation()
        assertFalse(items[1].isAnimated)
        // An unknown id throws NoSuchElementException, as in removeItem.
        assertThrows(NoSuchElementException::class.java) { picker.stopItemAnimation(9) }
    }
}
