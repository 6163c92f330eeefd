/*
 * One listener class serves several dialog buttons: the kind fixed at construction picks the
 * action, and the pressed button (which) is ignored.
 */
package app.actions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * Dialog button action chosen by kind. Kind 3 opens the host app's notification settings; any
 * other kind just dismisses the dialog.
 */
class DialogClickAction(@JvmField val host: Activity, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // There is no dismiss call in this branch, and the extra names this app's package for
            // the settings screen.
            3 -> host.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, host.packageName)
            )

            else -> dialog?.dismiss()
        }
    }
}
