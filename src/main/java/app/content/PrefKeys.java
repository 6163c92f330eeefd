package app.content;

import com.bumptech.glide.c_2;

import preferences.PreferenceKey;

public abstract class PrefKeys {
    /**
     * Changing this string makes the key refer to a different stored name.
     */
    public static final PreferenceKey transliterationPref = c_2.c0("pref_transliteration");

    static {
        // The language key is created but not kept.
        c_2.c0("pref_language");
    }
}
