/*
 * Reads the chosen alphabet as a flow; saving a new choice suspends.
 */
package app.content

import kotlinx.coroutines.flow.Flow

/**
 * The store of the chosen alphabet; LanguageRepository keeps it in the app's DataStore.
 */
interface DataStorePreference {
    fun getState(): Flow<AlphabetType>

    suspend fun saveLanguage(alphabetType: AlphabetType)
}
