/*
 * A clickable text span that asks InfoActivity to open the app's own package, using its
 * packageName.
 */
package app.content

import android.text.style.ClickableSpan
import android.view.View
import uz.yoqub.ruuzaudio.InfoActivity

class PackageLinkSpan(
    private val activity: InfoActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.openPackage(activity.packageName)
    }
}
