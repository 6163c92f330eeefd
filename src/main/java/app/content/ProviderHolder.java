/*
 * Maps view-model classes to the providers that build them, for the Hilt view-model factory. The
 * two SwitchingProvider instances share the singleton component and differ only by id: 0 builds
 * AudioLyricsViewModel and 1 builds TransliterationViewModel. Keys are class-name strings that
 * LazyClassKeyMap resolves on lookup, and the assisted map is always empty.
 */
package app.content;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ProviderHolder implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    public final SwitchingProvider audioLyricsViewModelProvider;
    public final SwitchingProvider transliterationViewModelProvider;

    public ProviderHolder(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {

        // These ids must match the cases in SwitchingProvider.get; any other id makes get throw
        // AssertionError.
        this.audioLyricsViewModelProvider = new SwitchingProvider(singletonComponent, 0);
        this.transliterationViewModelProvider = new SwitchingProvider(singletonComponent, 1);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new map is built on every call, and each string key must equal its view model's fully
        // qualified class name.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>of(
                "app.content.AudioLyricsViewModel", (Provider) audioLyricsViewModelProvider,
                "app.onboarding.TransliterationViewModel", (Provider) transliterationViewModelProvider));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
