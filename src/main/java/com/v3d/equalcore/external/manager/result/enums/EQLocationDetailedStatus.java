package com.v3d.equalcore.external.manager.result.enums;

/**
 * Location detailed status
 * This enum is define in order to get the location in detail by the {@link EQLocationProvider#NETWORK}
 */
public enum EQLocationDetailedStatus {
    /**
     * Location detailed by key KEY_WIFI_LOCATION
     */
    INDOOR,
    /**
     * Location detailed by key KEY_CELL_LOCATION
     */
    OUTDOOR
}
