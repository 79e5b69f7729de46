/*
 * Seven constants for the states of a data connection, from UNKNOWN to DISABLED_BY_USER, with no
 * fields or methods.
 */
package com.v3d.android.library.radio.radio.model;

public enum DataStatus {
    UNKNOWN,
    CONNECTING,
    CONNECTED,
    SUSPENDED,
    DISCONNECTING,
    DISCONNECTED,
    DISABLED_BY_USER
}
