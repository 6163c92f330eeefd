/*
 * Any button cancels the dialog, which, unlike dismiss, also fires its cancel listener.
 */
package app.dialogs

import android.content.DialogInterface

/**
 * Cancels the dialog whose button was pressed.
 */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}
