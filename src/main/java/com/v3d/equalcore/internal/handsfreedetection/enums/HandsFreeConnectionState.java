/*
 * Connection states of a hands-free link, with UNKNOWN first.
 */
package com.v3d.equalcore.internal.handsfreedetection.enums;

public enum HandsFreeConnectionState {
    UNKNOWN,
    DISCONNECTED,
    DISCONNECTING,
    CONNECTING,
    CONNECTED
}
