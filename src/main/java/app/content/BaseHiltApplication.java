/*
 * Application base that owns the singleton component. ApplicationComponentManager builds a
 * SingletonComponentImpl from this application's context module when generatedComponent is first
 * asked for, and reuses it afterwards.
 */
package app.content;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import uz.yoqub.ruuzaudio.MyApp;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // The casts run before super.onCreate, so the singleton component already exists when the
        // platform onCreate runs; the flag keeps a repeated call from doing this twice.
        if (!injected) {
            injected = true;
            MyAppInjector component = (MyAppInjector) generatedComponent();
            MyApp application = (MyApp) this;
        }
        super.onCreate();
    }
}
