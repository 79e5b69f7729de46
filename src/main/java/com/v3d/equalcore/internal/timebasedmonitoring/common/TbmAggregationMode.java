package com.v3d.equalcore.internal.timebasedmonitoring.common;

/**
 * Period over which the time-based monitoring stores aggregate their rows before they are sent:
 * one row per hour or one row per day.
 */
public enum TbmAggregationMode {

    /** One aggregated row per hour (configuration id 0) */
    HOUR(0),

    /** One aggregated row per day (configuration id 1) */
    DAY(1);

    private final int id;

    TbmAggregationMode(int id) {
        this.id = id;
    }

    /**
     * Returns the mode of the given configuration id; an unknown id aggregates per day.
     */
    public static TbmAggregationMode getTbmAggregationMode(int id) {
        for (TbmAggregationMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return DAY;
    }
}
