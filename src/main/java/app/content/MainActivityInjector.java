package app.content;

/**
 * Injector of MainActivity; BaseHiltActivity mode 1 reads its DataStorePreference from the component.
 */
public interface MainActivityInjector {
}
