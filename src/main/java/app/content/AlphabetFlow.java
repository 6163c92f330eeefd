/*
 * A cold flow: each collect runs the preferences flow through a new AlphabetCollector, so every
 * Preferences emission reaches the collector as one AlphabetType.
 */
package app.content;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/**
 * The stored preferences mapped to the alphabet: "lotin" is LOTIN, anything else or nothing is
 * KIRILL, mirroring ScriptPreferenceSaver.
 */
public final class AlphabetFlow implements Flow<AlphabetType> {
    public final Flow<Preferences> data;

    public AlphabetFlow(Flow<Preferences> data) {
        this.data = data;
    }

    @Override
    public Object collect(FlowCollector<? super AlphabetType> collector, Continuation<? super Unit> continuation) {
        Object result = data.collect(new AlphabetCollector(collector), continuation);
        // The suspension marker must be passed up unchanged; any finished result is reported as
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
