/*
 * Gives each Context one shared preferences DataStore; on first use it copies only the
 * transliteration key from the "prefs_key" SharedPreferences file.
 */
package app.content

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.preferencesDataStore

val Context.phrasebookStore by preferencesDataStore(
    name = "prefs_ruuz_phrasebook",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(context, "prefs_key", setOf(PrefKeys.transliterationPref.name))
        )
    },
)
