/*
 * Runs a mileage edit flow for a host screen: an input dialog, then a confirmation dialog, then
 * the onConfirmDialog callback with the parsed value. A separate progress dialog lets the host
 * show and hide busy state around its own work. Cancelling the confirmation reopens the input
 * dialog, so the flow repeats until the user confirms or leaves. The host's call to onDestroy
 * drops the callback, so later confirmations only close the dialog.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.accenture.myrenault.R

class MileageDialogManager(
    private val activity: FragmentActivity,
    private val childFragmentManager: FragmentManager,
    private val wording: Map<String, String>,
    private var onConfirmDialog: ((Long) -> Unit)?
) {
    /**
     * Created once with the manager and reused by every show and hide.
     */
    private val progressDialog: ProgressDialogFragment = ProgressDialogFragment.newInstance(activity)
    private val dialogBuilder: DialogBuilder = DialogBuilder()

    fun showProgressDialogFragment() {
        progressDialog.show()
    }

    fun hideProgressDialogFragment() {
        // Hiding when the dialog is not shown is a no-op, so hide may be called without a prior
        // show. (isVisible would wait for the dialog's first frame, which a quick answer beats.)
        if (progressDialog.isAdded)
            progressDialog.dismiss()
    }

    fun showEditMileageDialog() {
        val mileageDialogFragment: MileageDialogFragment = MileageDialogFragment.newInstance(false)
        mileageDialogFragment.setMileageDialogListener(object :
            MileageDialogFragment.MileageDialogListener {
            override fun onSuccess(newMileageInput: String?) {
                // mileage is null only for null input. Empty input is rejected by the check below,
                // so confirmation opens only for non-empty text.
                val mileage =
                    newMileageInput?.let { LongParser.toLongOrZero(it) }
                if (!TextUtils.isEmpty(newMileageInput) && mileage != null) {
                    showConfirmMileageEditionDialog(mileage)
                }
            }
        })
        mileageDialogFragment.show(childFragmentManager, "mileage")
    }

    private fun showConfirmMileageEditionDialog(mileage: Long) {
        val dialog = dialogBuilder.buildDialog(
            activity,
            R.layout.dialog_edit_mileage_validation,
            WordingHelper.getOrKey(
                wording,
                "edit_mileage_validation_title"
            ),
            WordingHelper.getOrKey(
                wording,
                "edit_mileage_validation_confirm"
            ),
            WordingHelper.getOrKey(
                wording,
                "edit_mileage_validation_cancel"
            ),
            false
        )
        // If the built dialog has no such view, the message is simply not set.
        val message: TextView? = dialog.findViewById(R.id.dialog_edit_mileage_validation_message)
        message?.text = WordingHelper.getOrKey(
            wording, "edit_mileage_validation_message"
        )
        val confirmListener = View.OnClickListener {
            // Without connectivity, the tap does nothing and the dialog stays open.
            if (ConnectivityUtils.isConnectivityActive(
                    activity
                )
            ) {
                // The callback runs before dismissal; after onDestroy it is null and only the
                // dismissal happens.
                onConfirmDialog?.invoke(mileage)
                dialog.dismiss()
            }
        }
        val cancelListener = View.OnClickListener {
            // Opens a new input dialog with a new listener, restarting the flow.
            dialog.dismiss()
            showEditMileageDialog()
        }

        dialogBuilder.setYesNoDialog(
            dialog,
            null, null, confirmListener, cancelListener
        )
    }

    fun onDestroy() {
        onConfirmDialog = null
    }
}
