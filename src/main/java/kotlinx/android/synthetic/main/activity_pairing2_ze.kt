/*
 * Accessors for the ZE variant of the second pairing screen. The begin and later buttons reuse the
 * IVI ids, so code written against either layout finds them.
 */
package kotlinx.android.synthetic.main.activity_pairing2_ze

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pelderio.myrui.buttons.MyrRoundedButton
import com.accenture.myrenault.R

// The views of layout/activity_pairing2_ze.xml, as the Kotlin Android Extensions plugin gave them.

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.pairing_ze_install_car: TextView get() = findViewById(R.id.pairing_ze_install_car)
val Activity.pairing_ivi_begin_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_begin_cta)
val Activity.pairing_ivi_later_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_later_cta)
