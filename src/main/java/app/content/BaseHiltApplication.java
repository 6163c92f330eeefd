package app.content;

import android.app.Application;

import androidx.recyclerview.widget.v0_2;

import uz.yoqub.ruuzaudio.MyApp;

public abstract class BaseHiltApplication extends Application implements hd.b_2 {

    public final dagger.hilt.android.internal.managers.g_2 componentManager =
            new dagger.hilt.android.internal.managers.g_2(new v0_2(this));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // Runs at most once and before Application.onCreate. The component is only cast, so a
        // wrong component type fails here.
        if (!injected) {
            injected = true;
            MyAppInjector component = (MyAppInjector) a();
            MyApp application = (MyApp) this;
        }
        super.onCreate();
    }
}
