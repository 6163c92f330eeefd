/*
 * Hosts the settings screen: the activity places a preference fragment under a toolbar and reports
 * a result intent when it finishes. The fragment reacts to preference clicks by opening bottom
 * sheets for theme and alphabet choice, or by opening a browser. It fills preference summaries
 * from SharedPreferences and from the DataStore-backed state flow. A theme change sets the
 * companion flag shouldRecreate, which finish reads to build the result and then clears.
 */
package uz.yoqub.ruuzaudio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.radiobutton.MaterialRadioButton
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import e7.ColorUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.content.AlphabetType
import app.content.BaseHiltActivity
import app.content.DataStorePreference
import app.content.DialogClickHandler
import app.content.SettingsActivityInjector
import cb.TransliterationClickListener

@AndroidEntryPoint
class SettingsActivity : BaseHiltActivity(2) {
    /**
     * Builds the result that the calling activity receives.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra("show_ad", true)
        setResult(RESULT_OK, data) // Natijani qaytaring

        // Calling setResult again replaces the first result, so when the flag is set the returned
        // intent carries should_recreate but not show_ad. The flag is cleared afterwards, so a
        // later finish reports only show_ad unless the theme changes again.
        if (shouldRecreate) {
            val resultIntent = Intent()
            resultIntent.putExtra("should_recreate", true)
            setResult(Activity.RESULT_OK, resultIntent)
            shouldRecreate = false
        }

        super.finish()
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and outlives the activity. The
         * dark mode callback sets it and finish resets it.
         */
        var shouldRecreate = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // After a configuration change the fragment manager restores the existing fragment itself,
        // so a fragment is added only on a fresh start, which avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = getString(R.string.title_activity_settings)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The up arrow goes through finish, so the result intent is set on this path too.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    @AndroidEntryPoint
    class SettingsFragment : PreferenceFragmentCompat() {

        @Inject
        lateinit var dataStorePreference: DataStorePreference

        /**
         * The field is assigned from the activity's entry point before super.onAttach, so it is
         * ready before onCreate launches its first summary load.
         */
        override fun onAttach(context: Context) {
            dataStorePreference = EntryPoints.get(requireActivity(), SettingsActivityInjector::class.java).dataStorePreference()
            super.onAttach(context)
        }

        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            // Unknown keys fall through, and the superclass result is returned in every case.
            when (preference.key) {
                "dark_mode" -> {
                    handleDarkModeClick()
                }

                "transliteration" -> {
                    // The sheet has to suspend to read the current alphabet. Its callback starts a
                    // second coroutine on Main that refreshes the summary after a new choice.
                    lifecycleScope.launch {
                        showTransliterationSheet {
                            lifecycleScope.launch(Dispatchers.Main) {
                                loadTransliterationSummary()
                            }
                        }
                    }
                }

                "privacy_policy" -> {
                    val browserIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://privacy-policy.example/")
                        )
                    startActivity(browserIntent)
                }
            }
            return super.onPreferenceTreeClick(preference)
        }


        /**
         * PreferenceFragmentCompat calls this from its own onCreate, so preferenceScreen is built
         * by the time the summaries below are filled.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }

        @Suppress("DEPRECATION")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            updateDarkModeSummary()

            val preference: Preference? = preferenceScreen?.findPreference<Preference>("app_language")

            val sharedPreferences: SharedPreferences = requireContext().getSharedPreferences("prefs_key", Context.MODE_PRIVATE)

            val languageCode: String = sharedPreferences.getString("app_language_value", "") ?: ""
            // Only the exact value "russian" picks the Russian label. A missing or empty value, or
            // any other code, shows Uzbek.
            val summaryText: String = if (languageCode == "russian") {
                requireContext().getString(R.string.russian)
            } else {
                requireContext().getString(R.string.uzbek)
            }
            preference?.summary = summaryText

            // The transliteration summary comes from a flow, so it is filled asynchronously and
            // can appear a moment after the other summaries.
            lifecycleScope.launch {
                loadTransliterationSummary()
            }
        }

        @Suppress("DEPRECATION")
        private fun handleDarkModeClick() {
            val context: Context = requireContext()

            // Callback funksiyasi - Theme o'zgarganda nima qilish kerak
            val onThemeChanged: (String) -> Unit = {
                // Update the summary or perform other UI updates if needed
                updateDarkModeSummary()

                shouldRecreate = true;
            }

            val dialog = BottomSheetDialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (dialog.window != null) {
                // With a transparent window only the layout's own background is visible.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setContentView(R.layout.bottom_sheet_dark_mode)
            val sharedPreferences = context.getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
            // An absent or null value becomes empty and falls to the else branch below, so the
            // system row is checked. Each branch also tints the checked button with the theme
            // color.
            val mode = sharedPreferences.getString("ui_mode", "") ?: ""

            when {
                mode == "Dark" -> {
                    dialog.findViewById<MaterialRadioButton>(R.id.rbtnDarkMode)?.isChecked = true
                    dialog.findViewById<MaterialRadioButton>(R.id.rbtnDarkMode)?.buttonTintList = ColorStateList.valueOf(ColorUtils.getThemeColor(context))
                }
                mode == "Light" -> {
                    dialog.findViewById<MaterialRadioButton>(R.id.rbtnLightMode)?.isChecked = true
                    dialog.findViewById<MaterialRadioButton>(R.id.rbtnLightMode)?.buttonTintList = ColorStateList.valueOf(ColorUtils.getThemeColor(context))
                }
                else -> {
                    dialog.findViewById<MaterialRadioButton>(R.id.rbtnSystemMode)?.isChecked = true
                    dialog.findViewById<MaterialRadioButton>(R.id.rbtnSystemMode)?.buttonTintList = ColorStateList.valueOf(ColorUtils.getThemeColor(context))
                }
            }

            // One handler serves all three mode rows
            val clickHandler = DialogClickHandler(dialog, context, onThemeChanged, 1)

            dialog.findViewById<View>(R.id.llSystemMode)?.setOnClickListener(clickHandler)

            dialog.findViewById<View>(R.id.llDarkMode)?.setOnClickListener(clickHandler)

            dialog.findViewById<View>(R.id.llDayMode)?.setOnClickListener(clickHandler)

            dialog.show()
        }


        /**
         * Reads the current alphabet once from the state flow and checks the matching radio
         * button: KIRILL checks the Kiril row and every other value checks Lotin. Both rows share
         * one listener, which gets the dialog, the current value, the callback and this fragment.
         */
        private suspend fun showTransliterationSheet(onSelected: (AlphabetType) -> Unit) {
            val dialog = BottomSheetDialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.setContentView(R.layout.bottom_sheet_transliteration)

            // Load current selection
            val currentLanguage = dataStorePreference.getState().first()

            // Update UI based on current selection
            if (currentLanguage == AlphabetType.KIRILL) {
                dialog.findViewById<MaterialRadioButton>(R.id.rbtnKiril)?.isChecked = true
                dialog.findViewById<MaterialRadioButton>(R.id.rbtnKiril)?.buttonTintList =
                    ColorStateList.valueOf(ColorUtils.getThemeColor(requireContext()))
            } else {
                dialog.findViewById<MaterialRadioButton>(R.id.rbtnLotin)?.isChecked = true
                dialog.findViewById<MaterialRadioButton>(R.id.rbtnLotin)?.buttonTintList =
                    ColorStateList.valueOf(ColorUtils.getThemeColor(requireContext()))
            }
            val clickListener =
                TransliterationClickListener(dialog, currentLanguage, onSelected, this@SettingsFragment)

            val linearLayoutLotin = dialog.findViewById<View?>(R.id.llLotin)
            // The rows are looked up in the inflated layout. A row that is missing gets no
            // listener, and the sheet is still shown.
            if (linearLayoutLotin != null) {
                linearLayoutLotin.setOnClickListener(clickListener)
            }

            val linearLayoutKiril: View? = dialog.findViewById<View>(R.id.llKiril)
            if (linearLayoutKiril != null) {
                linearLayoutKiril.setOnClickListener(clickListener)
            }


            dialog.show()
        }


        /**
         * Takes a single value from the state flow and writes the matching label: LOTIN shows the
         * Lotin string and any other value shows Kiril.
         */
        private suspend fun loadTransliterationSummary() {
            // Returns null if the screen is not built yet, and then the summary assignment below
            // is skipped.
            val preference: Preference? = preferenceScreen?.findPreference<Preference>("transliteration")
            val currentLanguage = dataStorePreference.getState().first()
            val summaryText = if (currentLanguage== AlphabetType.LOTIN) {
                getString(R.string.lotin)
            } else {
                getString(R.string.kiril)
            }
            preference?.summary = summaryText
        }


        /**
         * Maps the stored ui_mode to a label. For example, "Dark" shows the dark text, while an
         * empty or unknown value shows the same text as "System". It reads SharedPreferences
         * synchronously, so it runs both in onCreate and right after a theme choice.
         */
        private fun updateDarkModeSummary() {
            val nightModePref: Preference? = preferenceScreen?.findPreference<Preference>("dark_mode")

            val sharedPreferences = requireContext().getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)

            val mode = sharedPreferences.getString("ui_mode", "") ?: ""

            val summaryText = when (mode) {
                "System" -> requireContext().getString(R.string.system_ui_mode_text)
                "Dark" -> requireContext().getString(R.string.dark_mode_text)
                "Light" -> requireContext().getString(R.string.light_mode_text)
                else -> requireContext().getString(R.string.system_ui_mode_text)
            }
            nightModePref?.summary = summaryText
        }
    }

}
