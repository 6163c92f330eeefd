package app.content;

public final class SingletonComponentImpl implements dd.a_2, dagger.hilt.android.internal.managers.c_2, hd.a_2, MyAppInjector {
    public final gd.a_2 appmoduleDependencyprovider;
    public final SingletonComponentImpl self;
    public final id.c_2 providerA;
    public final id.c_2 providerB;
    public final id.c_2 providerC;

    public SingletonComponentImpl(gd.a_2 appmoduleDependencyprovider) {
        this.self = this;
        this.appmoduleDependencyprovider = appmoduleDependencyprovider;
        // providerB takes id 2 and providerC id 1, so field order does not follow the ids. Check
        // DependencyProvider before swapping them.
        this.providerA = id.a_2.a(new DependencyProvider(this, 0));
        this.providerB = id.a_2.a(new DependencyProvider(this, 2));
        this.providerC = id.a_2.a(new DependencyProvider(this, 1));
    }
}
