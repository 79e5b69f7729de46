package com.v3d.equalcore.external.manager.result.enums;

/**
 * Network status category Enum
 */
public enum EQNetworkStatusCategory {
    /**
     * Unknown status
     */
    UNKNOWKN,
    /**
     * No service status
     */
    NO_SERVICE,
    /**
     * Home network status
     */
    HOME,
    /**
     * Roaming network status
     */
    ROAMING,
    /**
     * Plane mode status
     */
    PLANE_MODE
}
