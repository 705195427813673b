/*
 * Both views are found by id on every read, with no caching, and requireView() throws when the
 * fragment has no view yet or any more.
 */
package kotlinx.android.synthetic.main.fragment_ze_add_number

import androidx.fragment.app.Fragment
import com.accenture.myrenault.R
import com.pelderio.myrui.buttons.MyrRoundedButton
import unnamed.PhoneInputView

// The views of layout/fragment_ze_add_number.xml, as the Kotlin Android Extensions plugin gave them.

val Fragment.intl_phoneView: PhoneInputView get() = requireView().findViewById(R.id.intl_phoneView)
val Fragment.pairing_ze_phone_cta: MyrRoundedButton get() = requireView().findViewById(R.id.pairing_ze_phone_cta)
