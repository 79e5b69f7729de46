package com.v3d.equalcore.external.manager.result.enums;

/**
 * Simple Enum interface for describe the status of Localisation. Will determine is the localisation is available or not
 * <p>
 * The values "SUCCESS" and "ERROR" are deprecated
 */
public enum EQLocationStatus {

    /**
     * OS Location is not available
     */
    NOT_AVAILABLE,

    /**
     * Unknown, not tested yet
     */
    UNKNOWN,

    /**
     * Disable by user
     */
    DISABLE_BY_USER,

    /**
     * Disable by OS, need to active the location service
     */
    DISABLE_BY_OS,

    /**
     * Disable by server, client can be connect to OS location service but server side it's not possible
     */
    DISABLE_BY_SERVER,

    /**
     * Location service found by GPS
     */
    @Deprecated
    SUCCESS,

    /**
     * Location service stopped
     */
    @Deprecated
    ERROR,

    /**
     * Location service found only by GPS
     */
    GPS_ONLY,

    /**
     * Location service found only by Network
     */
    NETWORK_ONLY,

    /**
     * Location service found both by GPS and Network
     */
    BOTH
}
