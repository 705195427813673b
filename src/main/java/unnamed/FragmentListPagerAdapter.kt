package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter backed by a mutable list of fragments.
 */
class FragmentListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Changing this list directly skips notifyDataSetChanged, so the pager can disagree with the
     * list.
     */
    var fragments: MutableList<Fragment> = mutableListOf()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

    /**
     * How many times the list was cleared; it gives the fragments added since then their own ids.
     */
    private var clears = 0L

    fun clearAll() {
        fragments.clear()
        clears++
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // A fragment no longer in the list is dropped, and a fragment added at a cleared position gets
    // a new id, so it is shown instead of the one it replaces.
    override fun getItemPosition(item: Any): Int = fragments.indexOf(item).let { if (it < 0) POSITION_NONE else it }

    override fun getItemId(position: Int): Long = (clears shl 32) + position

}
