package com.v3d.equalcore.external.manager.result.enums;

/**
 * Simple Enum interface for describe the status of the battery. Will determine is the battery is charging or discharging.
 */
public enum  EQBatteryStatus {

    /**
     * Unknown battery status
     */
    UNKNOWN,

    /**
     * The battery is currently charging
     */
    CHARGING,

    /**
     * The battery is currently discharging
     */
    DISCHARGING,

    /**
     * The battery is full and currently plugged to the charging cable
     */
    FULL
}
