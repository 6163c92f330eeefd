/*
 * Carries the suspended state of LyricsRepository.loadLyrics. invokeSuspend records the resumed
 * result, sets the label's sign bit and re-enters flow.loadLyrics with a null argument and this
 * continuation, so loadLyrics can resume from its saved label.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public final LyricsRepository flow;
    public LyricsRepository repository;
    public String query;
    public Object result;
    public int label;

    public RequestContinuation(LyricsRepository flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return flow.loadLyrics(null, this);
    }
}
