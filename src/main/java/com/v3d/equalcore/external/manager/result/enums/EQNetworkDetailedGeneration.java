package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Simple Enum interface for describe the network use for read. You can see, as you think, the detailed network.
 * It's not just a 2/3G network but also 2-gp network, 3-gp etc ...
 */
public enum EQNetworkDetailedGeneration implements Serializable {
    /**
     * Undefined network
     */
    UNKNOWN,
    /**
     * 2G network
     */
    NORM_2G,
    /**
     * 2-gp Network
     */
    NORM_2GP,
    /**
     * 3G network
     */
    NORM_3G,
    /**
     * 3-gp Network
     */
    NORM_3GP,
    /**
     * 4G network
     */
    NORM_4G,
    /**
     * 4-gp Network
     */
    NORM_4GP,
    /**
     * Undefined network wifi
     */
    WIFI,
    /**
     * GSM network
     */
    NORM_GSM,
    /**
     * 5G network
     */
    NORM_5G
}
