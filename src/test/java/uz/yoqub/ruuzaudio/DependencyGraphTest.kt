/*
 * Robolectric checks that every screen comes up with working collaborators from the app's
 * singleton graph. The first test opens the lesson list, settings, player and onboarding in turn.
 * For each one it waits for data that only arrives once that screen's injected store or repository
 * answers. The second test checks that all screens hold one and the same alphabet store, the one
 * TestSupport reads. setUp stores the Latin alphabet first, so every expected text is in that
 * alphabet.
 */
package uz.yoqub.ruuzaudio

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.content.AlphabetType
import app.content.AudioLyricsViewModel
import app.onboarding.TransliterationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.yoqub.ruuzaudio.TestSupport.start
import uz.yoqub.ruuzaudio.TestSupport.waitUntil
import uz.yoqub.ruuzaudio.models.ItemLyric
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity

@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {
    @Before
    fun setUp() {
        TestSupport.startProcess()
        TestSupport.storeAlphabet(AlphabetType.LOTIN)
    }

    @Test
    fun eachScreenGetsItsDependenciesFromTheGraph() {
        val main = start(MainActivity::class.java).get()
        val rec = main.findViewById<RecyclerView>(R.id.rec)
        // The list is filled asynchronously, so both the adapter and a first row are awaited
        // before the title is read.
        waitUntil { rec.adapter != null && rec.childCount > 0 }
        assertEquals("Salomlashish", rec.getChildAt(0).findViewById<TextView>(R.id.tvTitleRu).text)

        val settings = start(SettingsActivity::class.java).get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        waitUntil { fragment.findPreference<androidx.preference.Preference>("transliteration")!!.summary == "Lotin" }

        val playerScreen = start(AudioPlayActivity::class.java, Intent().putExtra("extra_position", 1))
        val player = playerScreen.get()
        // The screen's view model must be the lyrics view model type, not just any view model.
        assertTrue(player.viewModel is AudioLyricsViewModel)
        waitUntil { player.viewModel.lyrics.value != null }
        val first = (player.viewModel.lyrics.value as List<*>)[0] as ItemLyric
        assertEquals("Xayr!", first.textUz)
        playerScreen.destroy() // see PlayerScreenTest.destroyScreens

        val onboarding = start(OnboardingActivity::class.java).get()
        val slide = onboarding.supportFragmentManager.findFragmentById(R.id.onboardingContainer) as TransliterationFragment
        // With LOTIN stored, the alphabet slide shows its Russian option checked; in
        // OnboardingTest that same option is the one that stores LOTIN.
        waitUntil { slide.binding!!.rbtnRussian.isChecked }
        assertEquals(onboarding.getString(R.string.onboarding_alphabet_title), slide.binding!!.tvTitle.text)
    }

    @Test
    fun oneAlphabetStoreServesEveryScreen() {
        val main = start(MainActivity::class.java).get()
        val settings = start(SettingsActivity::class.java).get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings) as SettingsActivity.SettingsFragment
        val onboarding = start(OnboardingActivity::class.java).get()
        // assertSame compares identity, so a second store instance on any screen fails here even
        // if it holds equal data.
        assertSame(main.dataStorePreference, fragment.dataStorePreference)
        assertSame(main.dataStorePreference, onboarding.dataStorePreference)
        assertSame(TestSupport.store, main.dataStorePreference)
    }
}
