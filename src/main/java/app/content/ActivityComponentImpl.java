package app.content;

// cd.a_2 componenti
public final class ActivityComponentImpl implements cd.a_2, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.e_2, hd.a_2 {
    public final SingletonComponentImpl appmoduleDependencyprovider;
    public final ActivityComponentImpl self;
    public final id.c_2 serviceProvider;

    public ActivityComponentImpl(SingletonComponentImpl appmoduleDependencyprovider) {
        this.self = this;
        this.appmoduleDependencyprovider = appmoduleDependencyprovider;
        // ServiceProvider is wrapped once per component. self always points back at this same
        // instance.
        this.serviceProvider = id.a_2.a(new ServiceProvider());
    }

}
