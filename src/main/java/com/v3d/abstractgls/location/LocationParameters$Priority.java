package com.v3d.abstractgls.location;

/**
 * Define priority and battery for one provider
 */
public enum LocationParameters$Priority {
    /**
     * Priorities ordered from best accuracy to least battery use.
     */
    HIGH_ACCURACY,

    BALANCED_POWER_ACCURACY,

    LOW_POWER,

    NO_POWER
}
