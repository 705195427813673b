/*
 * buildDialog sets the layout and texts without showing the dialog; setYesNoDialog then wires the
 * buttons and shows it, and needs a dialog whose content already holds both button ids.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.accenture.myrenault.R

/**
 * Yes/no dialogs: the layout given holds the dialog_title, dialog_confirm and dialog_cancel views.
 */
class DialogBuilder {

    fun buildDialog(context: Context, @LayoutRes layout: Int, title: String, confirm: String, cancel: String, cancelable: Boolean): Dialog =
        Dialog(context).apply {
            // The content is set first; before it, the findViewById calls below would find no
            // views.
            setContentView(layout)
            setCancelable(cancelable)
            findViewById<TextView>(R.id.dialog_title).text = title
            findViewById<TextView>(R.id.dialog_confirm).text = confirm
            findViewById<TextView>(R.id.dialog_cancel).text = cancel
        }

    /**
     * Wires the two buttons and shows dialog; a text given replaces the button's own.
     */
    fun setYesNoDialog(dialog: Dialog, confirmText: String?, cancelText: String?, confirm: View.OnClickListener, cancel: View.OnClickListener) {
        // The listeners are attached as given and nothing here dismisses the dialog, so a listener
        // must dismiss it for a tap to close it.
        dialog.findViewById<TextView>(R.id.dialog_confirm).apply { confirmText?.let { text = it } }.setOnClickListener(confirm)
        dialog.findViewById<TextView>(R.id.dialog_cancel).apply { cancelText?.let { text = it } }.setOnClickListener(cancel)
        dialog.show()
    }
}
