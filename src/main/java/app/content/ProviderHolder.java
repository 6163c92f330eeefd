package app.content;

public final class ProviderHolder implements fd.e_2, hd.a_2 {

    public final SwitchingProvider providerA;
    public final SwitchingProvider providerB;

    public ProviderHolder(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {

        // Ids 0 and 1 are the only ones SwitchingProvider accepts. Any other id throws on get.
        this.providerA = new SwitchingProvider(singletonComponent, 0);
        this.providerB = new SwitchingProvider(singletonComponent, 1);
    }
}
