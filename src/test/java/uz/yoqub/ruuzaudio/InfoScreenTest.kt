/*
 * Robolectric test of the info screen: each app row and the share link start a store-page view
 * intent, and the close button finishes the screen.
 */
package uz.yoqub.ruuzaudio

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.yoqub.ruuzaudio.TestSupport.click
import uz.yoqub.ruuzaudio.TestSupport.start

@RunWith(RobolectricTestRunner::class)
class InfoScreenTest {
    @Test
    fun rowsAndLinkOpenStorePagesAndCloseFinishes() {
        TestSupport.startProcess()
        val activity = start(InfoActivity::class.java).get()
        // nextStartedActivity takes the oldest intent off the queue, so each check sees only the
        // intent from the click just before it.
        click(activity, R.id.app2)
        assertEquals("market://details?id=com.example.ruuzdict", shadowOf(activity).nextStartedActivity.dataString)
        click(activity, R.id.app7)
        assertEquals("market://details?id=com.example.mantiq", shadowOf(activity).nextStartedActivity.dataString)

        val link = activity.findViewById<TextView>(R.id.tvShareLink)
        // single() fails unless the link text carries exactly one clickable span, which is then
        // invoked the way a tap would.
        val span = (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single()
        span.onClick(link)
        assertEquals("market://details?id=uz.yoqub.ruuzaudio", shadowOf(activity).nextStartedActivity.dataString)

        click(activity, R.id.btnCloseInfo)
        assertTrue(activity.isFinishing)
    }
}
