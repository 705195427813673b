/*
 * MileageDialogBuilder must be called in the order setView, prepare, build. prepare creates the
 * dialog with no title bar and the stored view as its whole content.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

/**
 * A dialog that shows only the view given to its builder.
 */
class MileageDialog(context: Context) : Dialog(context) {

    class MileageDialogBuilder(private val context: Context) {

        private lateinit var view: View
        private lateinit var dialog: MileageDialog

        fun setView(view: View) {
            this.view = view
        }

        fun prepare() {
            dialog = MileageDialog(context).apply {
                // requestWindowFeature must come before setContentView, otherwise Android throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view)
            }
        }

        /**
         * Calling build before prepare throws UninitializedPropertyAccessException; repeated calls
         * return the same dialog.
         */
        fun build() = dialog
    }
}
