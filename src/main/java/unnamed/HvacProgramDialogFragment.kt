/*
 * Shows a time picker inside an alert dialog and reports the outcome to the listener set on the
 * fragment. OK passes the picked hour and minute, while Cancel and Info each call their own
 * callback with no data.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

interface HvacProgramDialogListener {
    fun onSuccess(hour: Int, minute: Int)
    fun onCancel()
    fun onInfo()
}

/**
 * Picks the time of day at which the climate is to start.
 */
class HvacProgramDialogFragment : DialogFragment() {

    /**
     * Kept only in memory and not in the arguments; while it is null, every button just closes the
     * dialog without reporting.
     */
    private var listener: HvacProgramDialogListener? = null

    fun setListener(listener: HvacProgramDialogListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = TimePicker(requireContext())
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onSuccess(picker.hour, picker.minute) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onCancel() }
            .setNeutralButton("Info") { _, _ -> listener?.onInfo() }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance() = HvacProgramDialogFragment()
    }
}
