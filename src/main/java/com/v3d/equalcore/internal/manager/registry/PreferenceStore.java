/*
 * Wraps SharedPreferences so that a null backing store behaves as empty: reads return the given
 * default, contains returns false and clear does nothing.
 */
package com.v3d.equalcore.internal.manager.registry;

import android.content.SharedPreferences;

public class PreferenceStore
{
	private final SharedPreferences preferences;

	protected PreferenceStore(SharedPreferences memory)
	{
		this.preferences = memory;
	}
	
	public int getInt(String key, int def)
	{
		return preferences != null ? preferences.getInt(key, def) : def;
	}
	
	public long getLong(String key, long def)
	{
		return preferences != null ? preferences.getLong(key, def) : def;
	}

	public void clear()
	{
		if(preferences != null)
		{
			preferences.edit().clear().apply();
		}
	}

	public boolean contains(String key)
	{
		return preferences != null && preferences.contains(key);
	}
	
	/**
	 * Returns null when there is no backing store, so callers must null-check the editor.
	 */
	public SharedPreferences.Editor edit()
	{
		return preferences != null ? preferences.edit() : null;
	}
}
