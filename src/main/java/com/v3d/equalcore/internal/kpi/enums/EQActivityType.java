package com.v3d.equalcore.internal.kpi.enums;

/**
 * Physical activity of the user, as recognised by the activity recognition service.
 */
public enum EQActivityType {
    UNKNOWN,
    IN_VEHICLE,
    IN_BICYCLE,
    ON_FOOT,
    STILL,
    TILTING,
    WALKING,
    RUNNING
}
