package com.v3d.equalcore.external.manager.result.enums;

/**
 * Kinds of live data the application can ask for. They cross the IPC as ordinals, so new kinds
 * must be appended at the end.
 */
public enum EQLiveDataEnum {
    BATTERY,
    WIFI,
    RADIO,
    SIM,
    LOCATION,
    NETWORK_INFORMATION,
    GATEWAY,
    WIFI_ACCESS_POINT
}
