/*
 * Carries the suspended state of AlphabetCollector.emit. invokeSuspend stores the resumed result,
 * sets the label's sign bit and calls emit again with this continuation, so emit can resume from
 * its saved label.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AlphabetCollector collector;

    public EmitContinuation(AlphabetCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
