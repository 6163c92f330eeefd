package app.content;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import uz.yoqub.ruuzaudio.AudioPlayActivity;
import uz.yoqub.ruuzaudio.MainActivity;
import uz.yoqub.ruuzaudio.SettingsActivity;

/**
 * Shared base for three activities. mode picks the context listener argument, the component
 * manager getter and the injection branch.
 */
public abstract class BaseHiltActivity extends AppCompatActivity implements hd.b_2 {
    public volatile dagger.hilt.android.internal.managers.b_2 cachedComponentManager;
    public final Object lock = new Object();
    public dagger.hilt.android.internal.managers.i_2 componentManager;
    public boolean injected = false;
    // 0: AudioPlayActivity, 1: MainActivity, 2: SettingsActivity
    public final int mode;

    /**
     * Registered in the constructor so the listener is in place before the context becomes
     * available during onCreate. Any mode other than 1 or 2 uses argument 1.
     */
    public BaseHiltActivity(int mode) {
        this.mode = mode;
        if (mode == 1) {
            addOnContextAvailableListener(new androidx.appcompat.app.p_2(this, 2));
        } else if (mode == 2) {
            addOnContextAvailableListener(new androidx.appcompat.app.p_2(this, 3));
        } else {
            addOnContextAvailableListener(new androidx.appcompat.app.p_2(this, 1));
        }
    }

    /**
     * Double-checked locking. volatile makes the manager written under lock visible to threads
     * that skip the lock. This body matches getComponentManagerInternal.
     */
    private dagger.hilt.android.internal.managers.b_2 getComponentManagerSafely() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    private dagger.hilt.android.internal.managers.b_2 getComponentManagerInternal() {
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
    public final Object a() {
        return getComponentManager().a();
    }

    /**
     * Mode 1 takes getComponentManagerInternal and every other mode getComponentManagerSafely.
     * Both build and cache the same way.
     */
    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        if (mode == 1) {
            return getComponentManagerInternal();
        }
        return getComponentManagerSafely();
    }

    public final dagger.hilt.android.internal.managers.b_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.b_2(this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f7.y_2.i(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * injected makes each branch run at most once per instance. The flag is a plain field, not
     * guarded by lock.
     */
    public final void injectIfNeeded() {
        switch (mode) {
            case 0:
                if (!injected) {
                    injected = true;
                    AudioPlayActivityInjector injector = (AudioPlayActivityInjector) a();
                    AudioPlayActivity activity = (AudioPlayActivity) this;
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    // a() must return a ViewModelComponentImpl or this cast throws. providerA
                    // supplies the DataStorePreference.
                    MainActivityInjector injector = (MainActivityInjector) a();
                    ((MainActivity) this).dataStorePreference =
                            (DataStorePreference) ((ViewModelComponentImpl) injector).appmoduleDependencyprovider.providerA.get();
                }
                return;
            // Every mode other than 0 and 1 lands here and is cast as a SettingsActivity.
            default:
                if (!injected) {
                    injected = true;
                    SettingsActivityInjector injector = (SettingsActivityInjector) a();
                    SettingsActivity activity = (SettingsActivity) this;
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is only obtained when the application implements hd.b_2. Otherwise
        // componentManager stays null, which onDestroy checks.
        if (getApplication() instanceof hd.b_2) {
            this.componentManager = getComponentManager().c();
            // Filled only when unset, so a value already present is kept.
            if (this.componentManager.a == null) {
                this.componentManager.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentManager != null) {
            // Drops the creation extras once the activity is destroyed, so the manager no longer
            // refers to them.
            this.componentManager.a = null;
        }
    }
}
