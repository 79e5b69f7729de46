/*
 * Groups the battery, roaming and scheduling settings that GuardEngine.initRules hands to the
 * matching rules, and GuardConfigFactory builds it. The constructor stores the three references as
 * given, without checks or copies, so a null part reaches the rule built from it.
 */
package com.v3d.equalcore.internal.guard.config;

/**
 * Holds all parameters for Guard configuration
 */
public class GuardConfig {

    // Battery protection config, for battery threshold
    private final BatteryProtectionSettings batteryProtection;

    // Roaming config
    private final RoamingSettings roaming;

    // Scheduling config
    private final SchedulingSettings scheduling;

    public GuardConfig(BatteryProtectionSettings batteryProtection, RoamingSettings roaming, SchedulingSettings scheduling) {
        this.batteryProtection = batteryProtection;
        this.roaming = roaming;
        this.scheduling = scheduling;
    }

    public BatteryProtectionSettings getBatteryProtection() {
        return batteryProtection;
    }

    public RoamingSettings getRoaming() {
        return roaming;
    }

    public SchedulingSettings getScheduling() {
        return scheduling;
    }
}
