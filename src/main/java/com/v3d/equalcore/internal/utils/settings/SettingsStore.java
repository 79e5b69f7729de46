package com.v3d.equalcore.internal.utils.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private preferences file that keeps the KPI values set by the host app (overloaded KPIs and the
 * custom KPI values), so that they survive restarts. A value is stored under its key, or under its
 * key and an index for the values that come as a list (key "_" index).
 */
public class SettingsStore {

    private static final String FILE_NAME = "com.v3d.eqcore.kpi_settings";

    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String indexedKey(String key, int index) {
        return key + "_" + index;
    }

    /**
     * @return the value stored under the key, or null
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Stores the value under the key; a null value removes it.
     */
    public void putString(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Removes the value stored under the key.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * @return whether a value is stored under the key and index
     */
    public boolean containsIndexed(String key, int index) {
        return preferences.contains(indexedKey(key, index));
    }

    /**
     * @return the value stored under the key and index, or null
     */
    public String getIndexedString(String key, int index) {
        return preferences.getString(indexedKey(key, index), null);
    }

    /**
     * Stores the value under the key and index.
     *
     * @return whether it was written
     */
    public boolean putIndexedString(String key, int index, String value) {
        return preferences.edit().putString(indexedKey(key, index), value).commit();
    }

    /**
     * Removes the value stored under the key and index.
     *
     * @return whether the removal was written
     */
    public boolean removeIndexed(String key, int index) {
        return preferences.edit().remove(indexedKey(key, index)).commit();
    }
}
