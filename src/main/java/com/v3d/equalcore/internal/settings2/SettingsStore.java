package com.v3d.equalcore.internal.settings2;

import android.content.Context;

import app.lib.prefs.DelegatingPreferences;

/**
 * Provides {@link DelegatingPreferences} for saving persistent user data.
 */
public class SettingsStore extends DelegatingPreferences {

    /**
     * Constructor
     * @param context application context
     */
    public SettingsStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. All user settings share this one file name.
        super(context, "com.v3d.eqcore.user_prefs", 0);
    }

    public boolean isDataCollectEnabled() {
        // With no stored choice, data collection counts as off.
        return getBoolean("data_collect_enabled", false);
    }
}
