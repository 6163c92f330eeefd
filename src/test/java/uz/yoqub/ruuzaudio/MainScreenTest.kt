/*
 * Robolectric tests of the lesson list screen: its rows in the stored alphabet and the lesson
 * intent, the menu and the result that recreates it, and the two exit dialogs on back. They also
 * cover the notification-permission flow, start-up work (topic subscription, banner, review
 * timing) and the promo click handler. Every test starts from TestSupport.startProcess, so the
 * alphabet store is empty and onboarding counts as done. Any further state a test needs is written
 * into shared preferences before the activity starts, because the screen reads it at start.
 * Whether a native ad load yields an ad depends on NativeAdLoader.nextAd, a static reset after
 * each test.
 */
package uz.yoqub.ruuzaudio

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.content.AlphabetType
import app.content.DialogClickHandler
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import uz.yoqub.ruuzaudio.TestSupport.app
import uz.yoqub.ruuzaudio.TestSupport.prefs
import uz.yoqub.ruuzaudio.TestSupport.start
import uz.yoqub.ruuzaudio.TestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() = TestSupport.startProcess()

    @After
    fun tearDown() {
        // nextAd is static and outlives the test, so clearing it keeps a later test from getting
        // this test's ad.
        NativeAdLoader.nextAd = null
    }

    /**
     * Rows appear only after the list has loaded off the main thread, so this waits for both an
     * adapter and a first child.
     */
    private fun rows(activity: MainActivity): RecyclerView {
        val rec = activity.findViewById<RecyclerView>(R.id.rec)
        waitUntil { rec.adapter != null && rec.childCount > 0 }
        return rec
    }

    private fun subtitle(rec: RecyclerView) = rec.getChildAt(0).findViewById<TextView>(R.id.tvTitleRu).text.toString()

    @Test
    fun listFollowsTheStoredAlphabetAndOpensTheLesson() {
        val activity = start(MainActivity::class.java).get()
        val rec = rows(activity)
        assertEquals("Приветствие", rec.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text)
        // startProcess leaves the alphabet store empty, and the Cyrillic subtitle shows that an
        // empty store reads as Cyrillic.
        assertEquals("Саломлашиш", subtitle(rec))
        assertEquals("04:19", rec.getChildAt(0).findViewById<TextView>(R.id.tvDurationItem).text)
        // The first row hides its top connector line.
        assertEquals(View.GONE, rec.getChildAt(0).findViewById<View>(R.id.lineTop).visibility)

        // The alphabet changes while the screen is open; the wait below shows the list redraws
        // from the store's updates without restarting the activity.
        TestSupport.storeAlphabet(AlphabetType.LOTIN)
        waitUntil { rec.layoutManager!!.findViewByPosition(0)?.let { it.findViewById<TextView>(R.id.tvTitleRu).text == "Salomlashish" } == true }

        // A click on the third row sends its index, 2, and a Latin flag taken from the current
        // alphabet to the player.
        rec.layoutManager!!.findViewByPosition(2)!!.findViewById<View>(R.id.rel).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AudioPlayActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("extra_position", -1))
        assertTrue(intent.getBooleanExtra("extra_is_lotin", false))
    }

    @Test
    fun menuOpensSettingsAndInfoAndAnOkResultRecreates() {
        val controller = start(MainActivity::class.java)
        val activity = controller.get()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.info))
        assertEquals(InfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        // Settings is started for a result, unlike info, so its intent is read from the for-result
        // queue.
        val toSettings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, toSettings.intent.component!!.className)
        // An OK result with an empty intent is enough for the screen to recreate itself; after
        // idling, the controller holds a new instance.
        shadowOf(activity).receiveResult(toSettings.intent, Activity.RESULT_OK, Intent())
        TestSupport.idle()
        assertTrue(controller.get() !== activity)
    }

    @Test
    fun backPressShowsThePromoWhenTheAppPrefsHoldATitle() {
        // A non-null title in the app prefs is what makes back show the promo dialog instead of
        // the ad dialog.
        prefs("app").edit().putString("title", "Lugat").putString("message", "Yangi ilova").putString("url", "https://example.org/app").commit()
        val activity = start(MainActivity::class.java).get()
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Lugat", dialog.findViewById<TextView>(R.id.tvAppNameExitDialog).text)
        // OK opens the stored url and keeps the screen open; only Cancel dismisses the dialog and
        // finishes the screen.
        dialog.findViewById<View>(R.id.btnOK).performClick()
        assertEquals("https://example.org/app", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(activity.isFinishing)
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPressShowsTheLoadedNativeAdElseExits() {
        var bound: NativeAdViewBinder? = null
        // This ad only records the binder it is bound with, so the test can check which views the
        // exit dialog passed in.
        NativeAdLoader.nextAd = object : NativeAd {
            override fun bindNativeAd(binder: NativeAdViewBinder) {
                bound = binder
            }
        }
        val withAd = start(MainActivity::class.java).get()
        withAd.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(bound!!.views["title"])
        // Cancel keeps the screen; a second back shows a fresh dialog, and its Exit finishes the
        // screen.
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(withAd.isFinishing)
        withAd.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvExit).performClick()
        assertTrue(withAd.isFinishing)

        NativeAdLoader.nextAd = null
        val withoutAd = start(MainActivity::class.java).get()
        // With no ad loaded, back finishes at once without a dialog.
        withoutAd.onBackPressed()
        assertTrue(withoutAd.isFinishing)
    }

    @Test
    fun deniedNotificationPermissionIsCountedThenTheRationaleOpensSettings() {
        // With notifications off, the first start requests POST_NOTIFICATIONS.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val first = start(MainActivity::class.java).get()
        val request = shadowOf(first).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        // The denial is counted in the theme prefs; one denial gives a count of 1.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, prefs("theme_prefs_key").getInt("notify_not_allowed_count", 0))

        // 86,400,000 ms is one day, so this dates the last denial three days back. With the
        // rationale flag also set, the test expects the next start to show the explaining dialog.
        prefs("theme_prefs_key").edit().putLong("notify_not_allowed_time", System.currentTimeMillis() - 3 * 86_400_000L).commit()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val again = start(MainActivity::class.java).get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The queue is cleared so that the next started activity read below can only come from the
        // positive button.
        shadowOf(app).clearNextStartedActivities()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        val settings = shadowOf(again).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun startSubscribesTheTopicPlacesTheBannerAndTimesTheReview() {
        val activity = start(MainActivity::class.java).get()
        // The banner is added as the first child of the ad frame, with the unit id taken from
        // resources.
        val banner = activity.findViewById<android.view.ViewGroup>(R.id.frameLayoutAd).getChildAt(0) as BannerAdView
        assertEquals(activity.getString(R.string.yandex_ban_main_id), banner.adUnitId)
        // The topic subscription happens asynchronously and is recorded in the topic queue pref,
        // so the test waits for the entry it expects there.
        waitUntil { prefs("com.google.android.gms.appid").getString("topic_operation_queue", "")!!.contains("S!news_apps") }
        // The first start only records the review time and requests no review, as the assert after
        // it shows.
        assertTrue(prefs("in_app_review_key").getLong("in_app_review_showed_time", 0) > 0)
        fun reviewRequested() = ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") }
        assertFalse(reviewRequested())

        // Moving the stored review time three days back makes the next start request the review,
        // which shows in the PlayCore log tag.
        prefs("in_app_review_key").edit().putLong("in_app_review_showed_time", System.currentTimeMillis() - 3 * 86_400_000L).commit()
        start(MainActivity::class.java)
        waitUntil { reviewRequested() }
    }

    @Test
    fun promoClickClearsTheTitleAndOpensByType() {
        val activity = start(MainActivity::class.java).get()
        val promo = prefs("app")
        // Each call stores a promo with the given type, clicks the handler on a showing dialog and
        // returns the intent it started. The click also blanks the stored title and dismisses the
        // dialog.
        fun clickWith(type: String): Intent {
            promo.edit().putString("title", "Lugat").putString("type", type).putString("app_url", "uz.example.lugat").commit()
            val dialog = Dialog(activity).apply { show() }
            DialogClickHandler(activity, dialog, promo, 0).onClick(View(activity))
            assertEquals("", promo.getString("title", null))
            assertFalse(dialog.isShowing)
            return shadowOf(activity).nextStartedActivity
        }
        // Type package turns app_url into a market details link, and url uses app_url as the data
        // unchanged. Any other type, here empty, opens MainActivity.
        assertEquals("market://details?id=uz.example.lugat", clickWith("package").dataString)
        assertEquals("uz.example.lugat", clickWith("url").dataString)
        assertEquals(MainActivity::class.java.name, clickWith("").component!!.className)
    }
}
