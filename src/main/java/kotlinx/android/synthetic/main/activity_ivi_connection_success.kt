package kotlinx.android.synthetic.main.activity_ivi_connection_success

import android.app.Activity
import com.pelderio.myrui.buttons.MyrRoundedButton
import com.accenture.myrenault.R

// The views of layout/activity_ivi_connection_success.xml, as the Kotlin Android Extensions plugin gave them.

val Activity.pairing_ivi_success_cta: MyrRoundedButton get() = findViewById(R.id.pairing_ivi_success_cta)
