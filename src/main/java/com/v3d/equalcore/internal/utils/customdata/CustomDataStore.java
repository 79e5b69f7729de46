package com.v3d.equalcore.internal.utils.customdata;

import android.content.Context;

import com.v3d.equalcore.internal.utils.settings.SettingsStore;

/**
 * The store the custom KPI provider reads its values from: the same preferences in which the agent
 * settings keep the values that the host app sets for the custom KPIs.
 */
public class CustomDataStore extends SettingsStore {

    public CustomDataStore(Context context) {
        super(context);
    }
}
