package app.content

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate gives one store per process, and the listed migration runs before first
 * access.
 */
val Context.phrasebookStore by preferencesDataStore(
    name = "prefs_ruuz_phrasebook",
    produceMigrations = { context ->
        listOf(
            z0.d_2(context, z0.e_2.a, a1.l_2(a1.m_2.a, null), a1.k_2(0, null))
        )
    },
)
