/*
 * A Hilt builder of the retained component: it wraps the singleton component in an
 * ActivityComponentImpl.
 */
package app.content;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component for the application component. Nothing in this graph
 * reads the saved state, so the holder is not kept.
 */
public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedBuilder(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each build call makes a new ActivityComponentImpl, and all of them share the one
        // singleton component.
        return new ActivityComponentImpl(singletonComponent);
    }
}
