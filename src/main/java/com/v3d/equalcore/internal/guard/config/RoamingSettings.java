package com.v3d.equalcore.internal.guard.config;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * Roaming Settings: the roaming data collection mode
 */
public class RoamingSettings implements GuardSettings {
    // Roaming mode
    private final RoamingMode mode;

    /**
     * Create new roaming configuration
     */
    public RoamingSettings(RoamingMode mode) {
        // The mode is stored as given, including null.
        this.mode = mode;
    }

    /**
     * Create default roaming configuration: no roaming
     */
    public RoamingSettings() {
        mode = RoamingMode.OFF;
    }

    public RoamingMode getMode() {
        return mode;
    }
}
