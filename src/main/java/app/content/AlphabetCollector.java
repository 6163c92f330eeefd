/*
 * A suspending emit written as a state machine. Label 0 maps the preference and forwards it; label
 * 1 finishes after a resume. AlphabetFlow wraps each downstream collector in one of these.
 */
package app.content;

import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each emitted Preferences to its AlphabetType and hands it on. EmitContinuation resumes
 * emit after the downstream collector suspends.
 */
public final class AlphabetCollector implements FlowCollector {
    public final FlowCollector downstream;

    public AlphabetCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        EmitContinuation state;
        // A set sign bit marks a resumption of this same continuation, and clearing it leaves 0 or
        // 1 for the switch. Any other continuation starts a new state at label 0.
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (EmitContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new EmitContinuation(this, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                // value must be a Preferences, or the cast throws.
                String saved = ((Preferences) value).get(PrefKeys.transliterationPref);
                // Example: a stored "lotin" gives LOTIN; any other text, or a missing key, gives
                // KIRILL.
                AlphabetType alphabet = "lotin".equals(saved) ? AlphabetType.LOTIN : AlphabetType.KIRILL;
                // Set before emitting so that a resume after suspension lands in case 1 instead of
                // mapping again.
                state.label = 1;
                if (downstream.emit(alphabet, state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
