package uz.yoqub.ruuzaudio

import app.content.AlphabetType

suspend fun saveTransliteration(
    settingsFragment: SettingsActivity.SettingsFragment,
    language: AlphabetType,
    param: (AlphabetType) -> Unit
) {
    // The callback runs only after collectLanguage returns, so a summary reload in it reads after
    // the store call.
    settingsFragment.dataStorePreference.collectLanguage(language)
    param(language)
}
