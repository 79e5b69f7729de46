package app.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * {@link SharedPreferences} that hands every call to one preferences file of the application, so
 * stores of their own can extend it and add named accessors.
 */
public class DelegatingPreferences implements SharedPreferences {

    private final SharedPreferences delegate;

    /**
     * The application's default preferences file.
     */
    public DelegatingPreferences(Context context) {
        this(context, context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public DelegatingPreferences(Context context, String name, int mode) {
        delegate = context.getSharedPreferences(name, mode);
    }

    @Override
    public Map<String, ?> getAll() {
        return delegate.getAll();
    }

    @Override
    public String getString(String key, String defValue) {
        return delegate.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return delegate.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return delegate.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return delegate.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    @Override
    public Editor edit() {
        return delegate.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
