/*
 * Each property looks its view up by id on every read, and requireView() throws outside the
 * fragment's view lifetime, so read them only while it exists.
 */
package kotlinx.android.synthetic.main.importer_country_popin

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.accenture.myrenault.R
import com.pelderio.myrui.buttons.MyrRoundedButton

// The views of layout/importer_country_popin.xml, as the Kotlin Android Extensions plugin gave them.

val Fragment.tv_importer_desc: TextView get() = requireView().findViewById(R.id.tv_importer_desc)
val Fragment.btn_importer_validate: MyrRoundedButton get() = requireView().findViewById(R.id.btn_importer_validate)
