/*
 * Runs the supplied callback every time the observed lifecycle reaches the started state and
 * leaves all other lifecycle events as no-ops.
 */
package tj.swallow.components.open_ad;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import callbacks.ForegroundHandler;

import functions.ForegroundAction;

public final class DefaultProcessLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Kept as given and invoked on each start event, so it can run many times during the owner's
     * life.
     */
    public final ForegroundAction onForeground;

    public DefaultProcessLifecycleObserver(ForegroundHandler onForeground) {
        this.onForeground = onForeground;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    // Only this lifecycle event triggers the callback.
    @Override
    public final void onStart(LifecycleOwner owner) {
        // A null callback fails here, not at construction.
        this.onForeground.invoke();
    }
}
