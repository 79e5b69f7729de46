/*
 * Eleven constants for network registration states, including home, several kinds of roaming and
 * airplane, with no fields or methods.
 */
package com.v3d.android.library.radio.radio.model;

public enum NetworkStatus {
    UNKNOWN,
    NO_SERVICE,
    EMERGENCY_ONLY,
    SEARCHING,
    BUSY,
    HOME_NETWORK,
    DENIED,
    ROAMING_INTERNATIONAL,
    AIRPLANE,
    ROAMING_NATIONAL,
    ROAMING
}
