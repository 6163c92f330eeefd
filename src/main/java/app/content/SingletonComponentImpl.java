package app.content;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonComponentImpl implements SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, MyAppInjector {
    public final ApplicationContextModule appmoduleDependencyprovider;
    public final SingletonComponentImpl self;
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;

    public SingletonComponentImpl(ApplicationContextModule appmoduleDependencyprovider) {
        this.self = this;
        this.appmoduleDependencyprovider = appmoduleDependencyprovider;
        // providerB takes id 2 and providerC id 1, so field order does not follow the ids. Check
        // DependencyProvider before swapping them.
        this.providerA = DoubleCheck.provider(new DependencyProvider(this, 0));
        this.providerB = DoubleCheck.provider(new DependencyProvider(this, 2));
        this.providerC = DoubleCheck.provider(new DependencyProvider(this, 1));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedBuilder(self);
    }
}
