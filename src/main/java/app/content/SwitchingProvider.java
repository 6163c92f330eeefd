package app.content;

import android.content.Context;

import app.onboarding.TransliterationViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
    public final SingletonComponentImpl singletonComponent;

    // 0 creates the AudioLyricsViewModel, 1 the TransliterationViewModel
    public final int providerId;

    public SwitchingProvider(SingletonComponentImpl singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                // Every call builds a new AudioLyricsViewModel. Its dependencies come from the singleton's
                // lyricsRepositoryProvider and languageRepositoryProvider.
                return new AudioLyricsViewModel((LyricsSource) singletonComponent.lyricsRepositoryProvider.get(), (DataStorePreference) singletonComponent.languageRepositoryProvider.get());
            case 1:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule);
                // A null context fails here with NullPointerException, before the view model is constructed.
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return new TransliterationViewModel(context);
            default:
                // Any id other than 0 or 1 throws AssertionError carrying the id.
                throw new AssertionError(providerId);
        }
    }
}
