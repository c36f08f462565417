/*
 * Reads and writes single keys of one SharedPreferences. Each put opens its own editor and commits
 * it on its own, so two puts in a row are two separate commits, not one batch; apply makes the
 * value readable at once and writes it to disk in the background. The putX methods just forward to
 * the typed put overloads.
 */
package com.lanvevan.app.utils;

import android.content.SharedPreferences;

/**
 * Thin wrapper over the app's default SharedPreferences (ApplicationModule builds it). Every put
 * writes through apply(). A missing string reads as "".
 */
public class PreferenceHelper {

    /**
     * Public, so a caller can read or edit the preferences directly, bypassing these methods.
     */
    public SharedPreferences preferences;

    public PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key) {
        // To tell a missing key from a stored empty string, call the two-argument form with a
        // default such as null.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void put(String key, String value) {
        // A null value removes the key, so a later getString(key) reads "".
        apply(preferences.edit().putString(key, value));
    }

    public void put(String key, int value) {
        apply(preferences.edit().putInt(key, value));
    }

    public void put(String key, long value) {
        apply(preferences.edit().putLong(key, value));
    }

    public void put(String key, boolean value) {
        apply(preferences.edit().putBoolean(key, value));
    }

    public void putString(String key, String value) {
        // Each putX forwards to the put overload of its own type.
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void apply(SharedPreferences.Editor editor) {
        // Every write passes through here, so this is the one place that decides how edits are
        // committed.
        editor.apply();
    }
}
