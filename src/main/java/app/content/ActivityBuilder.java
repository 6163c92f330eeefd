/*
 * A Hilt builder that ignores the activity it is given and builds a ViewModelComponentImpl from
 * the two components passed to its constructor.
 */
package app.content;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the per-activity component that BaseHiltActivity casts to its injector interfaces.
 */
public final class ActivityBuilder implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityRetainedComponent;

    public ActivityBuilder(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // No binding of this graph needs the activity itself
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call makes a new component; nothing is cached here, so a caller must keep the one
        // it gets.
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
