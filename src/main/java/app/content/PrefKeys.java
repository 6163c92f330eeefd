package app.content;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PrefKeys {
    /**
     * Changing this string makes the key refer to a different stored name.
     */
    public static final Preferences.Key<String> transliterationPref = PreferencesKeys.stringKey("pref_transliteration");

    static {
        // The language key is created but not kept.
        PreferencesKeys.stringKey("pref_language");
    }
}
