/*
 * Root component for the application scope. It holds the application context module and three
 * single-instance providers, each wrapping a DependencyProvider whose id picks the binding to
 * build. retainedComponentBuilder returns an ActivityRetainedBuilder tied to this instance.
 * SwitchingProvider and ViewModelComponentImpl read these provider fields directly.
 */
package app.content;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonComponentImpl implements SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, MyAppInjector {
    public final ApplicationContextModule applicationContextModule;
    public final SingletonComponentImpl self;
    public final Provider languageRepositoryProvider;
    public final Provider assetDatabaseOpenHelperProvider;
    public final Provider lyricsRepositoryProvider;

    /**
     * Nothing is built here: DoubleCheck defers each binding to its first get and then returns
     * that same object to every caller.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // Each provider's id picks its binding; field order does not follow the ids. Check
        // DependencyProvider before swapping them.
        this.languageRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 0));
        this.assetDatabaseOpenHelperProvider = DoubleCheck.provider(new DependencyProvider(this, 2));
        this.lyricsRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 1));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedBuilder(self);
    }
}
