/*
 * Starts the app under Robolectric. It checks that MainActivity sends a first-time user to
 * onboarding and lists the lessons once onboarding is recorded. It also checks that MyApp applies
 * the stored night mode and language on create and on configuration changes.
 */
package uz.yoqub.ruuzaudio

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.yoqub.ruuzaudio.TestSupport.prefs
import uz.yoqub.ruuzaudio.TestSupport.start
import uz.yoqub.ruuzaudio.TestSupport.waitUntil
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun reset() {
        // Night mode and the default locale are process-wide, so they are reset to keep one test's
        // settings from reaching the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        Locale.setDefault(Locale.US)
    }

    @Test
    fun firstRunShowsOnboardingThenTheListShowsTheLessons() {
        TestSupport.startProcess(onboarded = false)
        val first = start(MainActivity::class.java).get()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // commit writes synchronously, so the next MainActivity sees the flag as set.
        prefs("prefs_key").edit().putBoolean("is_showed_onboarding", true).commit()
        val rec = start(MainActivity::class.java).get().findViewById<RecyclerView>(R.id.rec)
        // The test waits until an adapter is attached before counting the 27 lessons.
        waitUntil { rec.adapter != null }
        assertEquals(27, rec.adapter!!.itemCount)
    }

    @Test
    fun appAppliesTheStoredThemeAndLanguage() {
        val app = TestSupport.app as MyApp
        prefs("theme_prefs_key").edit().putString("ui_mode", "Dark").commit()
        prefs("prefs_key").edit().putString("app_language_value", "russian").commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertSame(app.applicationContext, MyApp.appContext)
        // The stored value russian takes effect at the next configuration change as locale ru, and
        // an empty value falls back to uz.
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        assertEquals("ru", Locale.getDefault().language)

        prefs("prefs_key").edit().putString("app_language_value", "").commit()
        app.onConfigurationChanged(Configuration(app.resources.configuration))
        assertEquals("uz", Locale.getDefault().language)
    }
}
