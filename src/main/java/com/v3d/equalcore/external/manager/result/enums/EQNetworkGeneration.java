package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Simple Enum interface for describe the network use for read.
 */
public enum EQNetworkGeneration implements Serializable {
    /**
     * Undefined network.
     */
    UNKNOWN,
    /**
     * 2G (GPRS, EDGE).
     */
    NORM_2G,
    /**
     * 3G (UMTS, 3G, HSPA).
     */
    NORM_3G,
    /**
     * 4G (LTE).
     */
    NORM_4G,
    /**
     * WiFi.
     */
    WIFI,
    /**
     * GSM.
     */
    NORM_GSM,
    /**
     * 5G (5G).
     */
    NORM_5G
}
