/*
 * A non-cancellable dialog holding only a progress bar. It is created through newInstance, which
 * records the activity whose fragment manager show() uses.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A spinner over the screen while a request runs; only the code closes it.
 */
class ProgressDialogFragment : DialogFragment() {

    /**
     * Set only by newInstance, which must therefore be used before show().
     */
    private lateinit var host: FragmentActivity

    fun show() = show(host.supportFragmentManager, TAG)

    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext()).apply { setContentView(ProgressBar(context)) }

    companion object {
        private const val TAG = "progress"

        @JvmStatic
        fun newInstance(activity: FragmentActivity) = ProgressDialogFragment().apply {
            host = activity
            isCancelable = false
        }
    }
}
