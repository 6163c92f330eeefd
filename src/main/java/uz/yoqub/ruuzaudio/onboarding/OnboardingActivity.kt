/*
 * Runs a first-run flow of three slides in one container and tracks the current slide by number,
 * so the flow survives recreation. setUpSlide gives each slide fragment its click handling as the
 * fragment manager attaches it, whether the fragment was newly added or restored. Choosing a mode
 * or pressing Next moves forward; after the last slide, finishOnboarding stores the flag and opens
 * MainActivity.
 */
package uz.yoqub.ruuzaudio.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.content.BaseHiltActivity
import app.content.DataStorePreference
import app.onboarding.DarkModeFragment
import app.onboarding.OnboardingNavClickListener
import app.onboarding.PermissionFragment
import app.onboarding.TransliterationFragment
import uz.yoqub.ruuzaudio.MainActivity
import uz.yoqub.ruuzaudio.R

/**
 * First-run slides: the alphabet, the dark mode, the notification permission. Finishing records
 * is_showed_onboarding in prefs_key and opens the list.
 */
class OnboardingActivity : BaseHiltActivity(3) {
    // Set by BaseHiltActivity mode 3 when the context becomes available
    @JvmField var dataStorePreference: DataStorePreference? = null
    /**
     * 0 is the alphabet slide, 1 dark mode, 2 permission; the number is kept in the saved state
     * under STATE_SLIDE.
     */
    private var slide = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored slides are attached during super.onCreate, so the listener comes first.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> setUpSlide(fragment) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        findViewById<View>(R.id.btnNext).setOnClickListener(OnboardingNavClickListener(this, 1))
        slide = savedInstanceState?.getInt(STATE_SLIDE) ?: 0
        // Only a fresh start adds a fragment; after recreation the manager restores the slides,
        // and adding one again would stack a duplicate.
        if (savedInstanceState == null) showSlide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SLIDE, slide)
    }

    private fun setUpSlide(fragment: Fragment) {
        when (fragment) {
            is TransliterationFragment -> {
                // The !! throws if dataStorePreference is still null when the alphabet slide
                // attaches.
                fragment.dataStorePreference = dataStorePreference!!
                fragment.clickListener = OnboardingNavClickListener(this, 0)
            }
            is DarkModeFragment -> fragment.clickListener = View.OnClickListener { saveUiMode(it) }
            is PermissionFragment -> fragment.clickListener = OnboardingNavClickListener(this, 2)
        }
    }

    /**
     * Earlier slides are hidden, not removed: the alphabet slide's save runs in its own scope and
     * must not be cancelled by moving on.
     */
    private fun showSlide() {
        // Any slide number above 1 shows the permission slide.
        val fragment = when (slide) {
            0 -> TransliterationFragment()
            1 -> DarkModeFragment()
            else -> PermissionFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // All fragments already added are hidden, and the new one is added in the same
        // transaction, so only the new slide shows.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        // commit runs later, so the fragment attaches, and setUpSlide runs, after this method
        // returns.
        transaction.add(R.id.onboardingContainer, fragment).commit()
    }

    /**
     * Stores the chosen row's mode under ui_mode in theme_prefs_key, as Settings does, applies it
     * and moves on.
     */
    private fun saveUiMode(row: View) {
        // Any row other than dark or day, including llSystemMode, stores System.
        val uiMode = when (row.id) {
            R.id.llDarkMode -> "Dark"
            R.id.llDayMode -> "Light"
            else -> "System"
        }
        getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE).edit { putString("ui_mode", uiMode) }
        // setDefaultNightMode can recreate the activity, so advancing first means the saved slide
        // number already points past the dark mode slide.
        goToNextSlide()
        AppCompatDelegate.setDefaultNightMode(
            when (uiMode) {
                "Dark" -> AppCompatDelegate.MODE_NIGHT_YES
                "Light" -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    fun goToNextSlide() {
        // Slide 2 is the last one, so Next from it finishes instead of advancing: the order is 0,
        // 1, 2, then finish.
        if (slide >= 2) {
            finishOnboarding()
            return
        }
        slide++
        showSlide()
    }

    fun finishOnboarding() {
        // edit applies the write in the background, but the in-memory value is set at once, so
        // MainActivity already reads the flag as true.
        getSharedPreferences("prefs_key", Context.MODE_PRIVATE).edit { putBoolean("is_showed_onboarding", true) }
        startActivity(Intent(this, MainActivity::class.java))
        // finish drops onboarding, so pressing back from the list does not return here.
        finish()
    }

    private companion object {
        const val STATE_SLIDE = "slide"
    }
}
