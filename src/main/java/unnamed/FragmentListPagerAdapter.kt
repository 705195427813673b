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

    fun clearAll() {
        fragments.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

}
