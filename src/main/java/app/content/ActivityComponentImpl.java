/*
 * Holds the activity-retained scope. It keeps the singleton component and hands out activity
 * builders that carry both this component and its singleton parent. It also supplies one retained
 * lifecycle object through a cached provider.
 */
package app.content;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

// ActivityRetainedComponent componenti
public final class ActivityComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl self;
    public final Provider serviceProvider;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent) {
        this.self = this;
        this.singletonComponent = singletonComponent;
        // DoubleCheck keeps the first result. ServiceProvider builds a new RetainedLifecycleImpl
        // on each call, but getActivityRetainedLifecycle still returns the same instance for the
        // whole life of this component.
        this.serviceProvider = DoubleCheck.provider(new ServiceProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call creates a fresh ActivityBuilder rather than reusing one.
        return new ActivityBuilder(singletonComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) serviceProvider.get();
    }

}
