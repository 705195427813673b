/*
 * View accessors for the first pairing layout. Each property calls findViewById on every access,
 * so nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_pairing1

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.pelderio.myrui.buttons.MyrRoundedButton
import unnamed.PagerIndicator
import com.accenture.myrenault.R

// The views of layout/activity_pairing1.xml, as the Kotlin Android Extensions plugin gave them.

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * Lookups go by R.id alone, so these work on any activity whose content holds views with these
 * ids.
 */
val Activity.pairing_type_system_title: TextView get() = findViewById(R.id.pairing_type_system_title)
val Activity.pairing_type_subtitle: TextView get() = findViewById(R.id.pairing_type_subtitle)
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.pager_indicator: PagerIndicator get() = findViewById(R.id.pager_indicator)
val Activity.pairing_ivi_connect_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_connect_cta)
val Activity.pairing_ivi_later_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_later_cta)
