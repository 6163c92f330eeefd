/*
 * A Hilt builder whose two component fields are assigned from outside before build; the
 * saved-state and lifecycle setters only return this.
 */
package app.content;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component that holds one SwitchingProvider per view model. The view
 * models take neither a SavedStateHandle nor the lifecycle, so those are not kept.
 */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
    /**
     * No constructor sets these fields; build passes whatever is here, null included, to
     * ProviderHolder.
     */
    public SingletonComponentImpl singletonComponent;
    public ActivityComponentImpl activityRetainedComponent;

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call builds a new ProviderHolder.
        return new ProviderHolder(singletonComponent, activityRetainedComponent);
    }
}
