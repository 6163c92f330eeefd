package tj.swallow.components.open_ad;

import androidx.lifecycle.f_2;
import androidx.lifecycle.v_2;

import callbacks.ForegroundHandler;

import functions.ForegroundAction;

/**
 * Runs a foreground action on one lifecycle event and ignores all the others.
 */
public final class DefaultProcessLifecycleObserver implements f_2 {
    public final ForegroundAction onForeground;

    public DefaultProcessLifecycleObserver(ForegroundHandler onForeground) {
        this.onForeground = onForeground;
    }

    @Override
    public final void a(v_2 owner) {
    }

    @Override
    public final void b(v_2 owner) {
    }

    @Override
    public final void c(v_2 owner) {
    }

    @Override
    public final void d(v_2 owner) {
    }

    @Override
    public final void e(v_2 owner) {
    }

    // Only this lifecycle event triggers the callback.
    @Override
    public final void f(v_2 owner) {
        // This runs on every such event, not just the first, so the action must tolerate repeated
        // calls.
        this.onForeground.invoke();
    }
}
