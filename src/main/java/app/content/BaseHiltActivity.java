/*
 * Base for the app's Hilt activities. It lazily creates one ActivityComponentManager per instance,
 * injects once when the context becomes available, and ties a SavedStateHandleHolder to the
 * activity's lifecycle. The mode fixed at construction decides which activity and injector types
 * injectIfNeeded casts to. Calls run listener, then injectIfNeeded, then generatedComponent, then
 * getComponentManager, so the manager exists by the end of injection. onCreate then takes the
 * holder from that same manager, and onDestroy clears it.
 */
package app.content;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import uz.yoqub.ruuzaudio.AudioPlayActivity;
import uz.yoqub.ruuzaudio.MainActivity;
import uz.yoqub.ruuzaudio.SettingsActivity;
import uz.yoqub.ruuzaudio.onboarding.OnboardingActivity;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in the getters sees a manager another thread stored
     * under the lock.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object lock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before any cast, so a second context-available callback, or a run whose cast threw,
     * never injects again.
     */
    public boolean injected = false;
    // 0: AudioPlayActivity, 1: MainActivity, 2: SettingsActivity, 3: OnboardingActivity
    public final int mode;

    /**
     * Registered in the constructor so the listener is in place before the context becomes
     * available during onCreate.
     */
    public BaseHiltActivity(int mode) {
        this.mode = mode;
        // All three branches register the same listener, so the mode changes nothing at this
        // point.
        if (mode == 1) {
            addOnContextAvailableListener(context -> injectIfNeeded());
        } else if (mode == 2) {
            addOnContextAvailableListener(context -> injectIfNeeded());
        } else {
            addOnContextAvailableListener(context -> injectIfNeeded());
        }
    }

    private ActivityComponentManager getComponentManagerSafely() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner one stops two threads that both saw null from creating two managers.
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Same double-checked creation as getComponentManagerSafely, over the same field, so both
     * methods return the one cached manager.
     */
    private ActivityComponentManager getComponentManagerInternal() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Mode 1 goes through getComponentManagerInternal and every other mode through
        // getComponentManagerSafely; the result is the same object either way.
        if (mode == 1) {
            return getComponentManagerInternal();
        }
        return getComponentManagerSafely();
    }

    public final ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models that the Hilt
        // factory does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        switch (mode) {
            case 0:
                if (!injected) {
                    injected = true;
                    AudioPlayActivityInjector injector = (AudioPlayActivityInjector) generatedComponent();
                    AudioPlayActivity activity = (AudioPlayActivity) this;
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    // generatedComponent() must return a ViewModelComponentImpl or this cast throws.
                    // Its languageRepositoryProvider supplies the DataStorePreference.
                    MainActivityInjector injector = (MainActivityInjector) generatedComponent();
                    ((MainActivity) this).dataStorePreference =
                            (DataStorePreference) ((ViewModelComponentImpl) injector).singletonComponent.languageRepositoryProvider.get();
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    // When the component is a ViewModelComponentImpl, dataStorePreference reads
                    // the singleton's languageRepositoryProvider, so onboarding gets the same
                    // repository instance that mode 1 assigns.
                    app.onboarding.ActivityEntryPoint injector = (app.onboarding.ActivityEntryPoint) generatedComponent();
                    ((OnboardingActivity) this).dataStorePreference = injector.dataStorePreference();
                }
                return;
            // Every mode other than 0, 1 and 3 lands here and is cast as a SettingsActivity.
            default:
                if (!injected) {
                    injected = true;
                    SettingsActivityInjector injector = (SettingsActivityInjector) generatedComponent();
                    SettingsActivity activity = (SettingsActivity) this;
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The context-available listener runs during this call, so injectIfNeeded has finished
        // before the holder is fetched below.
        super.onCreate(savedInstanceState);

        // The manager is only obtained when the application implements GeneratedComponentManager. Otherwise
        // savedStateHandleHolder stays null, which onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default view-model creation extras; a valid one
            // keeps what it already has.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
