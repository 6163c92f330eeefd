package app.content;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ServiceProvider implements Provider {
    @Override
    public Object get() {
        // Each call builds a new RetainedLifecycleImpl.
        return new RetainedLifecycleImpl();
    }
}
