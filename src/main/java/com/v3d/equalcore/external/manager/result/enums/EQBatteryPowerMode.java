package com.v3d.equalcore.external.manager.result.enums;

/**
 * Simple Enum interface for describe the power charger used during the charging process.
 */
public enum EQBatteryPowerMode{
    /**
     * Unknown battery charging power mode
     */
    UNKNOWN,
    /**
     * Charging battery through USB
     */
    USB,
    /**
     * Charging battery through AC power adapter
     */
    AC
}
