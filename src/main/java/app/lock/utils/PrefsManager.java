/*
 * Reads and writes longs in the SharedPreferences object held by PreferenceHelper, so it sees the
 * same values. It depends on that field having been set.
 */
package app.lock.utils;

import android.content.SharedPreferences;

/**
 * A second view of the same preferences that PreferenceHelper keeps.
 */
public final class PrefsManager {
    private final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PrefsManager(SharedPreferences preferences) {
        this.preferences = preferences;
        // One editor is made per instance and reused by every putLong on it.
        this.editor = preferences.edit();
    }

    public static PrefsManager getInstance() {
        // Each call makes a new PrefsManager with its own editor; nothing is cached.
        return new PrefsManager(PreferenceHelper.getInstance().preferences);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        // apply also commits any changes made earlier through the public editor field of this
        // instance.
        editor.putLong(key, value).apply();
    }
}
