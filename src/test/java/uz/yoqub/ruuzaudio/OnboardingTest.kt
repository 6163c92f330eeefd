/*
 * Robolectric tests of the first-run flow. The list screen forwards to onboarding, whose three
 * slides (alphabet, dark mode, notification permission) store their choices and end by opening the
 * list. After that, the list no longer forwards. A second test checks that dropping the alphabet
 * slide's view while its stored alphabet is still being read does not crash on any thread.
 */
package uz.yoqub.ruuzaudio

import androidx.appcompat.app.AppCompatDelegate
import app.content.AlphabetType
import app.onboarding.DarkModeFragment
import app.onboarding.PermissionFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.yoqub.ruuzaudio.TestSupport.click
import uz.yoqub.ruuzaudio.TestSupport.prefs
import uz.yoqub.ruuzaudio.TestSupport.start
import uz.yoqub.ruuzaudio.TestSupport.waitUntil
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

    @Test
    fun firstRunWalksTheSlidesThenOpensTheList() {
        // onboarded = false leaves the first-run flag unset, which is what makes the list screen
        // forward.
        TestSupport.startProcess(onboarded = false)
        val mainController = start(MainActivity::class.java)
        val toOnboarding = shadowOf(mainController.get()).nextStartedActivity
        assertTrue(mainController.get().isFinishing)
        // The finished list screen is destroyed before onboarding starts from the intent it sent.
        mainController.destroy()
        val controller = start(OnboardingActivity::class.java, toOnboarding)
        var onboarding = controller.get()
        // The alphabet option gets its listener only once the slide is set up, so a click before
        // that would do nothing.
        waitUntil { onboarding.findViewById<android.view.View>(R.id.llRussian)?.hasOnClickListeners() == true }

        // The Russian option stores LOTIN asynchronously and moves on to the dark-mode slide.
        click(onboarding, R.id.llRussian)
        waitUntil { runBlocking { TestSupport.store.getState().first() } == AlphabetType.LOTIN }
        assertTrue(onboarding.supportFragmentManager.findFragmentById(R.id.onboardingContainer) is DarkModeFragment)

        click(onboarding, R.id.llDarkMode)
        assertEquals("Dark", prefs("theme_prefs_key").getString("ui_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The controller is read again because the night-mode change may have recreated the
        // activity.
        onboarding = controller.get()
        assertTrue(onboarding.supportFragmentManager.findFragmentById(R.id.onboardingContainer) is PermissionFragment)

        // Cancel on the permission slide sets the onboarding flag, opens the list and finishes
        // onboarding.
        click(onboarding, R.id.btnCancel)
        assertTrue(prefs("prefs_key").getBoolean("is_showed_onboarding", false))
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)

        val second = start(MainActivity::class.java).get()
        assertNull(shadowOf(second).nextStartedActivity)
    }

    @Test
    fun alphabetSlideWhoseViewGoesBeforeTheStoreAnswersDoesNotCrash() {
        TestSupport.startProcess(onboarded = false)
        val failures = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Errors from any thread are collected instead of ending the run, and the previous handler
        // is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> synchronized(failures) { failures += error } }
        try {
            val onboarding = start(OnboardingActivity::class.java).get()
            waitUntil { onboarding.findViewById<android.view.View>(R.id.llRussian)?.hasOnClickListeners() == true }
            val fragments = onboarding.supportFragmentManager
            val slide = fragments.findFragmentById(R.id.onboardingContainer)!!
            // The slide's view is made again, then dropped before the stored alphabet is read
            fragments.beginTransaction().detach(slide).commitNow()
            fragments.beginTransaction().attach(slide).commitNow()
            fragments.beginTransaction().detach(slide).commitNow()
            // About half a second of idling and sleeping lets a pending store read finish and post
            // back; a crash at that point would reach the handler above.
            repeat(50) { TestSupport.idle(); Thread.sleep(10) }
            assertEquals(emptyList<Throwable>(), synchronized(failures) { failures.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
