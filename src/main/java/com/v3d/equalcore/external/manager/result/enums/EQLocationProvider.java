package com.v3d.equalcore.external.manager.result.enums;

/**
 * Location provider
 */
public enum EQLocationProvider {
    /**
     * Unknown location provider
     */
    UNKNOWN,
    /**
     * Location found by network (i.e : Wifi)
     */
    NETWORK,
    /**
     * GPS Location
     */
    GPS,
    /**
     * A-GPS (Assisted GPS)
     */
    GPS_ASSISTED,
    /**
     * GPS Location has been changed by user (i.e in case of mocking)
     */
    USER,
    /**
     * Location found by cellular network (i.e : Cell Ref)
     */
    CELLREF,
    /**
     * Location fused by mix of network/gps (i.e : Fused location)
     */
    FUSED
}
