/*
 * Stores and exposes the chosen alphabet in a Preferences DataStore. getState wraps the store's
 * data flow in an AlphabetFlow, and saveLanguage writes a new choice through an edit driven by a
 * ScriptPreferenceSaver. Both methods work on the single dataStore passed to the constructor.
 */
package app.content;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class LanguageRepository implements DataStorePreference {

    public final DataStore<Preferences> dataStore;

    public LanguageRepository(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    public final AlphabetFlow getState() {
        Flow<Preferences> data = dataStore.getData();
        return new AlphabetFlow(data);
    }

    /**
     * Hands the store's edit a ScriptPreferenceSaver for alphabetType. It returns
     * COROUTINE_SUSPENDED while pending, otherwise Unit.
     */
    public final Object saveLanguage(AlphabetType alphabetType, Continuation continuation) {
        ScriptPreferenceSaver scriptPreferenceSaver = new ScriptPreferenceSaver(alphabetType);
        // The edit's own result value is discarded; only whether it suspended decides what is
        // returned.
        Object result = PreferencesKt.edit(dataStore, scriptPreferenceSaver, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
