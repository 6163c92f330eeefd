/*
 * Robolectric tests of the settings screen, opened the way the list screen's menu opens it. They
 * cover the dark-mode sheet, the alphabet sheet that writes only a changed choice, the language
 * summary, the privacy link and the results the screen sends back. The shared state is the
 * DataStore emptied by startProcess, the theme prefs, and the static shouldRecreate flag. tearDown
 * resets that flag together with the night mode.
 */
package uz.yoqub.ruuzaudio

import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.core.Preferences
import app.content.AlphabetType
import app.content.LanguageRepository
import app.content.PrefKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.yoqub.ruuzaudio.TestSupport.prefs
import uz.yoqub.ruuzaudio.TestSupport.start
import uz.yoqub.ruuzaudio.TestSupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var activity: SettingsActivity
    private lateinit var fragment: SettingsActivity.SettingsFragment

    @Before
    fun setUp() {
        TestSupport.startProcess()
        // The language value is stored before the screen opens, so its summary reads Russian.
        prefs("prefs_key").edit().putString("app_language_value", "russian").commit()
        // Opened as MainActivity's menu opens it
        val main = start(MainActivity::class.java).get()
        main.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.settings))
        // The settings screen is built from the exact intent that the menu sent for a result.
        activity = start(SettingsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.settings) as SettingsActivity.SettingsFragment
    }

    @After
    fun tearDown() {
        SettingsActivity.shouldRecreate = false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * Returns a preference's summary as text; the preference must exist.
     */
    private fun summary(key: String) = fragment.findPreference<androidx.preference.Preference>(key)!!.summary.toString()

    private fun clickPreference(key: String) {
        // The click goes through the fragment's tree-click handling, and the sheet is a dialog
        // that shows asynchronously.
        fragment.onPreferenceTreeClick(fragment.findPreference(key)!!)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /**
     * Reads the raw transliteration key from the DataStore, so null means it was never written,
     * which getState cannot show.
     */
    private fun stored(): String? = runBlocking {
        (TestSupport.store as LanguageRepository).dataStore.data.first()[PrefKeys.transliterationPref]
    }

    @Test
    fun darkModeSheetAppliesStoresAndAsksForRecreate() {
        // With nothing in the theme prefs, the summary shows the system mode.
        assertEquals(activity.getString(R.string.system_ui_mode_text), summary("dark_mode"))
        clickPreference("dark_mode")
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.findViewById<RadioButton>(R.id.rbtnSystemMode).isChecked)
        // Choosing dark closes the sheet, stores Dark, applies night mode at once and sets
        // shouldRecreate, which the screen later returns as the should_recreate extra.
        sheet.findViewById<android.view.View>(R.id.llDarkMode).performClick()
        assertFalse(sheet.isShowing)
        assertEquals("Dark", prefs("theme_prefs_key").getString("ui_mode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(activity.getString(R.string.dark_mode_text), summary("dark_mode"))
        assertTrue(SettingsActivity.shouldRecreate)
    }

    @Test
    fun alphabetSheetStoresOnlyAChangedChoice() {
        waitUntil { summary("transliteration") == "Кирилл" }
        clickPreference("transliteration")
        // Choosing Kirill, the alphabet already shown, writes nothing, so the key stays null after
        // startProcess cleared the store.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.llKiril).performClick()
        TestSupport.idle()
        assertNull(stored())

        clickPreference("transliteration")
        val sheet = ShadowDialog.getLatestDialog()
        // Lotin is a change: the sheet closes, the key gets the value asserted below, and getState
        // now emits LOTIN.
        sheet.findViewById<android.view.View>(R.id.llLotin).performClick()
        assertFalse(sheet.isShowing)
        waitUntil { summary("transliteration") == "Lotin" }
        assertEquals("lotin", stored())
        assertEquals(AlphabetType.LOTIN, runBlocking { TestSupport.store.getState().first() })
    }

    @Test
    fun languageSummaryPrivacyLinkAndLeaving() {
        assertEquals(activity.getString(R.string.russian), summary("app_language"))
        fragment.onPreferenceTreeClick(fragment.findPreference("privacy_policy")!!)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://privacy-policy.example/", browser.dataString)

        // Finishing returns RESULT_OK with show_ad set.
        activity.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("show_ad", false))

        // With shouldRecreate set, the toolbar's up button returns should_recreate and clears the
        // flag.
        SettingsActivity.shouldRecreate = true
        val again = start(SettingsActivity::class.java).get()
        val toolbar = again.findViewById<android.view.ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(shadowOf(again).resultIntent.getBooleanExtra("should_recreate", false))
        assertFalse(SettingsActivity.shouldRecreate)
    }
}
