/*
 * Inflates fragment_mileage, sets its title from the wording map depending on the ANNUAL argument,
 * and on OK closes itself and passes the typed text, unparsed, to the listener. wording is
 * injected in onAttach. The listener is set by the caller and is not saved with the fragment, so a
 * recreated fragment has none until it is set again.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.accenture.myrenault.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Asks for a mileage (the annual one when annual); the listener gets the text entered.
 */
class MileageDialogFragment : DialogFragment() {

    interface MileageDialogListener {
        fun onSuccess(newMileageInput: String?)
    }

    @Inject
    lateinit var wording: Map<String, String>

    private var listener: MileageDialogListener? = null

    fun setMileageDialogListener(listener: MileageDialogListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so wording is set before any later lifecycle step
        // can read it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mileage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the fragment was not created through newInstance or
        // otherwise given arguments.
        val annual = requireArguments().getBoolean(ANNUAL)
        view.findViewById<TextView>(R.id.mileage_title).text = wording.getOrKey(if (annual) "annual_kilometers_entry" else "edit_mileage_title")
        view.findViewById<TextView>(R.id.mileage_ok).apply { text = wording.getOrKey("generic_ok") }.setOnClickListener {
            dismiss()
            // The text can be empty or not a number; nothing here checks it, and without a
            // listener OK just closes the dialog.
            listener?.onSuccess(view.findViewById<EditText>(R.id.mileage_input).text?.toString())
        }
    }

    companion object {
        private const val ANNUAL = "annual"

        @JvmStatic
        fun newInstance(annual: Boolean) = MileageDialogFragment().apply { arguments = Bundle().apply { putBoolean(ANNUAL, annual) } }
    }
}
