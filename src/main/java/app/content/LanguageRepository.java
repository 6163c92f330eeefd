package app.content;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class LanguageRepository implements DataStorePreference {

    public final DataStore<Preferences> flow;

    public LanguageRepository(DataStore<Preferences> flow) {
        this.flow = flow;
    }

    public final AlphabetFlow getState() {
        Flow<Preferences> data = flow.getData();
        return new AlphabetFlow(data);
    }

    /**
     * Hands the store's edit a ScriptPreferenceSaver for alphabetType. It returns
     * COROUTINE_SUSPENDED while pending, otherwise Unit.
     */
    public final Object collectLanguage(AlphabetType alphabetType, Continuation flag) {
        ScriptPreferenceSaver scriptPreferenceSaver = new ScriptPreferenceSaver(alphabetType);
        Object result = PreferencesKt.edit(flow, scriptPreferenceSaver, flag);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
