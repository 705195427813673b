/*
 * Fragment view accessors for the data-privacy layout. Each one goes through requireView, so it
 * works only while the fragment has a view and throws IllegalStateException otherwise.
 */
package kotlinx.android.synthetic.main.fragment_ivi_data_privacy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.accenture.myrenault.R
import com.pelderio.myrui.buttons.MyrRoundedButton

// The views of layout/fragment_ivi_data_privacy.xml, as the Kotlin Android Extensions plugin gave them.

val Fragment.constraint_root: ConstraintLayout get() = requireView().findViewById(R.id.constraint_root)
val Fragment.loader: View get() = requireView().findViewById(R.id.loader)
val Fragment.see_process: TextView get() = requireView().findViewById(R.id.see_process)
val Fragment.separator: View get() = requireView().findViewById(R.id.separator)
/**
 * Each access searches the view tree again; nothing is cached.
 */
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.message: TextView get() = requireView().findViewById(R.id.message)
val Fragment.icon: ImageView get() = requireView().findViewById(R.id.icon)
val Fragment.btn_ivi_done: MyrRoundedButton get() = requireView().findViewById(R.id.btn_ivi_done)
