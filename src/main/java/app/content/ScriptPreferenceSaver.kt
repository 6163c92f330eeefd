/*
 * A suspend function for DataStore edit that stores the chosen alphabet under transliterationPref,
 * writing "lotin" for LOTIN and "kiril" for any other value.
 */
package app.content

import androidx.datastore.preferences.core.MutablePreferences

class ScriptPreferenceSaver(
    private val script: AlphabetType,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val saved = if (script == AlphabetType.LOTIN) "lotin" else "kiril"
        prefs[PrefKeys.transliterationPref] = saved
    }
}
