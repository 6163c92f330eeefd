package app.content;

import f7.a1_2;

/**
 * One class implements all three activity injector interfaces, so BaseHiltActivity can cast a() to
 * it for any mode.
 */
public final class ViewModelComponentImpl
        implements fd.a_2,
        dagger.hilt.android.internal.managers.h_2,
        hd.a_2,
        AudioPlayActivityInjector,
        MainActivityInjector,
        SettingsActivityInjector,
        app.onboarding.ActivityEntryPoint {
    public final SingletonComponentImpl appmoduleDependencyprovider;
    public final ActivityComponentImpl activityModuleDependencyprovider;
    public final ViewModelComponentImpl self;

    public ViewModelComponentImpl(
            SingletonComponentImpl appmoduleDependencyprovider, ActivityComponentImpl activityModuleDependencyprovider) {

        this.self = this;
        this.appmoduleDependencyprovider = appmoduleDependencyprovider;
        this.activityModuleDependencyprovider = activityModuleDependencyprovider;


    }

    // Keys are the class names of the view models this component can create
    public final e6.h_2 a() {
        Boolean enabled = Boolean.TRUE;
        e7.h_2.y("tf.q", enabled);
        // The first argument 2 matches the two key/value pairs in the array. Adding a view model
        // means raising it along with the array.
        a1_2 viewModelKeys = a1_2.d(2, new Object[]{"tf.q", enabled, "uf.u", enabled}, null);
        id.b_2 keySet = new id.b_2(viewModelKeys);
        // The builder gets both components so the view models it creates can reach their
        // dependencies.
        m2.h_2 builder = new m2.h_2();
        builder.b = appmoduleDependencyprovider;
        builder.c = activityModuleDependencyprovider;
        return new e6.h_2(keySet, builder);
    }
}
