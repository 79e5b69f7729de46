package com.v3d.equalcore.internal.guard.config;

/**
 * POJO containing battery protection configuration
 */
public class BatteryProtectionSettings implements GuardSettings {

    // Whether or not protection is enabled
    private final boolean enabled;

    // Battery level to start battery protection
    private final int threshold;

    // Should we restart under battery protection if device is charged
    private final boolean restartOnCharge;

    /**
     * Create new battery protection config
     */
    public BatteryProtectionSettings(boolean enabled, int threshold, boolean restartOnCharge) {
        // The threshold is stored as given, with no range check.
        this.enabled = enabled;
        this.threshold = threshold;
        this.restartOnCharge = restartOnCharge;
    }

    /**
     * Create default config: no battery protection, threshold at 0, not restart on charge
     */
    public BatteryProtectionSettings() {
        // When disabled, the threshold of 0 has no effect.
        enabled = false;
        threshold = 0;
        restartOnCharge = false;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRestartOnCharge() {
        return restartOnCharge;
    }
}
