package app.content;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * One class implements all three activity injector interfaces, so BaseHiltActivity can cast
 * generatedComponent() to it for any mode.
 */
public final class ViewModelComponentImpl
        implements DefaultViewModelFactories.ActivityEntryPoint,
        ActivityComponent,
        GeneratedComponent,
        AudioPlayActivityInjector,
        MainActivityInjector,
        SettingsActivityInjector,
        app.onboarding.ActivityEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityRetainedComponent;
    public final ViewModelComponentImpl self;

    public ViewModelComponentImpl(
            SingletonComponentImpl singletonComponent, ActivityComponentImpl activityRetainedComponent) {

        this.self = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;


    }

    // Keys are the class names of the view models this component can create
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Boolean enabled = Boolean.TRUE;
        // Adding a view model means adding its key here and its provider in ProviderHolder.
        Map<String, Boolean> viewModelKeys = ImmutableMap.of("app.content.AudioLyricsViewModel", enabled, "app.onboarding.TransliterationViewModel", enabled);
        Map<Class<?>, Boolean> keySet = LazyClassKeyMap.of(viewModelKeys);
        // The builder gets both components so the view models it creates can reach their
        // dependencies.
        ViewModelBuilder builder = new ViewModelBuilder();
        builder.singletonComponent = singletonComponent;
        builder.activityRetainedComponent = activityRetainedComponent;
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
    }

    @Override
    public final DataStorePreference dataStorePreference() {
        return (DataStorePreference) singletonComponent.languageRepositoryProvider.get();
    }
}
