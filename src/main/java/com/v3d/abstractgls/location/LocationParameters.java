package com.v3d.abstractgls.location;

/**
 * Location request parameters of the location layer; {@link Priority} sets accuracy against battery
 * for one provider.
 */
public class LocationParameters {

    /**
     * Define priority and battery for one provider
     */
    public enum Priority {
        /**
         * Priorities ordered from best accuracy to least battery use.
         */
        HIGH_ACCURACY,

        BALANCED_POWER_ACCURACY,

        LOW_POWER,

        NO_POWER
    }
}
