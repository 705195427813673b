/*
 * Accessors for the second pairing layout, looked up by findViewById on each use. toolbar and
 * pairing_ivi_later_cta use the same ids as the properties of those names in the other pairing
 * packages.
 */
package kotlinx.android.synthetic.main.activity_pairing2

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.pelderio.myrui.buttons.MyrRoundedButton
import com.accenture.myrenault.R

// The views of layout/activity_pairing2.xml, as the Kotlin Android Extensions plugin gave them.

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.img_pairing_step2: LottieAnimationView get() = findViewById(R.id.img_pairing_step2)
val Activity.pairing_ivi_begin_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_begin_cta)
val Activity.pairing_ivi_later_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_later_cta)
