/*
 * Both views are looked up by id in the activity on every read, so they are found only once this
 * layout is its content.
 */
package kotlinx.android.synthetic.main.ivi_process_data_privacy

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.accenture.myrenault.R
import unnamed.PagerIndicator

// The views of layout/ivi_process_data_privacy.xml, as the Kotlin Android Extensions plugin gave them.

val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.pagerIndicator: PagerIndicator get() = findViewById(R.id.pagerIndicator)
