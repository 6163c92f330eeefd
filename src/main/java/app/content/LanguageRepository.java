package app.content;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LanguageRepository implements DataStorePreference {

    public final w0.k_2 flow;

    public LanguageRepository(w0.k_2 flow) {
        this.flow = flow;
    }

    public final w0.e0_2 getState() {
        me.i_2 data = flow.getData();
        return new w0.e0_2(data);
    }

    /**
     * Hands flow.a a block built around an AlphabetSaver for alphabetType. It returns
     * COROUTINE_SUSPENDED while pending, otherwise Unit.
     */
    public final Object collectLanguage(AlphabetType alphabetType, Continuation flag) {
        AlphabetSaver scriptPreferenceSaver = new AlphabetSaver(alphabetType, null);
        b1.i_2 block = new b1.i_2(scriptPreferenceSaver, null);
        Object result = flow.a(block, flag);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
