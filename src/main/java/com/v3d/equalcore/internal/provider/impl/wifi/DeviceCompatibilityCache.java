/*
 * Provides one process-wide preferences store for device compatibility data. initialize must run
 * before getInstance, which otherwise throws IllegalStateException. Repeat initialize calls keep
 * the first instance, which is built on the application context so that no activity is held.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.content.Context;
import app.lib.prefs.DelegatingPreferences;

public class DeviceCompatibilityCache extends DelegatingPreferences {
    private static DeviceCompatibilityCache instance;

    private DeviceCompatibilityCache(Context context) {
        super(context, "com.v3d.eqcore.device_compatibility_cache", 0);
    }

    public static synchronized void initialize(Context context) {
        if(instance == null) instance = new DeviceCompatibilityCache(context.getApplicationContext());
    }

    public static DeviceCompatibilityCache getInstance() {
        DeviceCompatibilityCache current = instance;
        if(current == null) throw new IllegalStateException("DeviceCompatibilityCache must be initialized");
        return current;
    }
}
