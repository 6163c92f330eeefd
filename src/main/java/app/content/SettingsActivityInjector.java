/*
 * A component implementing it hands out the alphabet store on request.
 */
package app.content;

/**
 * Injector of SettingsActivity; SettingsFragment takes the alphabet store from it.
 */
public interface SettingsActivityInjector {
    DataStorePreference dataStorePreference();
}
