package app.content;

import android.content.Context;

public final class SwitchingProvider implements id.c_2 {
    public final SingletonComponentImpl singletonComponent;

    // 0 creates the tf.q view model, 1 the uf.u view model
    public final int providerId;

    public SwitchingProvider(SingletonComponentImpl singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                // Every call builds a new q. Its dependencies come from the singleton's providerC
                // and providerA.
                return new q((AudioRepository) singletonComponent.providerC.get(), (DataStorePreference) singletonComponent.providerA.get());
            case 1:
                Context context = singletonComponent.appmoduleDependencyprovider.b;
                // A null context fails here with NullPointerException, before uf.u is constructed.
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return new uf.u(context);
            default:
                // Any id other than 0 or 1 throws AssertionError carrying the id.
                throw new AssertionError(providerId);
        }
    }
}
