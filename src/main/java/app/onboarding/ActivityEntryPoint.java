/*
 * A component implementing this hands out the alphabet store through its one method.
 */
package app.onboarding;

import app.content.DataStorePreference;

/**
 * Injector of OnboardingActivity; it hands the alphabet store to TransliterationFragment.
 */
public interface ActivityEntryPoint {
    DataStorePreference dataStorePreference();
}
