package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Simple Enum interface for describe the status of wifi
 */
public enum EQWiFiStatus implements Serializable {

    /**
     * The wifi status is not known
     */
    UNKNOWN,

    /**
     * The wifi status is disabled
     */
    DISABLED,

    /**
     * The wifi status is enabled and is searching for a supplicant
     */
    SEARCHING,

    /**
     * The wifi status is enabled and is connected to a supplicant. BEWARE ! TODO : they doesn't check the association. I think we need to forward
     * this information from the OS
     */
    CONNECTED,

    /**
     * The wifi status is disconnected.
     */
    DISCONNECTED
}
