/*
 * Routes PermissionFragment button taps. Type 0 forwards to the fragment's clickListener; any
 * other value requests POST_NOTIFICATIONS through the fragment's launcher.
 */
package app.onboarding

import android.view.View

class PermissionClickListener(
    private val fragment: PermissionFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> { fragment.clickListener?.onClick(v) }
            else -> {
                fragment.permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
