package uz.yoqub.ruuzaudio

import app.content.AlphabetType

suspend fun saveTransliteration(
    settingsFragment: SettingsActivity.SettingsFragment,
    language: AlphabetType,
    onSaved: (AlphabetType) -> Unit
) {
    // The callback runs only after saveLanguage returns, so a summary reload in it reads after
    // the store call.
    settingsFragment.dataStorePreference.saveLanguage(language)
    onSaved(language)
}
