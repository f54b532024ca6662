/*
 * A lazily created singleton over a SharedPreferences that is assigned from outside. Every getter
 * and setter uses preferences, so none may run before that field is set. Missing keys read as "",
 * false or 0 unless a default is passed.
 */
package app.lock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the default SharedPreferences. LockApplication fills context and
 * preferences at start.
 */
public final class PreferenceHelper {
    private static PreferenceHelper instance;
    public Context context;
    public SharedPreferences preferences;

    /**
     * Synchronized so that only one instance is made; it does not set context or preferences.
     */
    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
