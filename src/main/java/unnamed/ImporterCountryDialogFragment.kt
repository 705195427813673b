/*
 * Frameless popup that cannot be cancelled; it shows the importer-country onboarding message and
 * an OK button that dismisses it. Wording and the car list cache are injected in onAttach.
 * onViewCreated then fills the texts and sets the button's isElectric from the cache.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelderio.myrui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.importer_country_popin.*

class ImporterCountryDialogFragment : DialogFragment() {
    @Inject
    lateinit var wording: Map<String, String>

    @Inject
    lateinit var carListCache: CarListCache

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are set before onCreate
        // and onViewCreated read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.RoundedDialogStyle)
        // Back press and outside touches do not close the dialog, which leaves the OK button as
        // the user's way to close it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.accenture.myrenault.R.layout.importer_country_popin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_importer_desc.text = WordingHelper.getOrKey(wording, "onboarding_importer_country")

        btn_importer_validate.text = WordingHelper.getOrKey(wording, "generic_ok")

        btn_importer_validate.setOnClickListener {
            dismiss()
        }

        // The button's isElectric flag is taken from the cache each time the view is created.
        btn_importer_validate.isElectric = carListCache.isElectric()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
