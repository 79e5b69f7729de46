package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Define the current 5g status
 */
public enum EQNrStatus implements Serializable {

    /**
     * None 5g
     */
    NONE,
    /**
     * The 5g is considered as restricted
     */
    RESTRICTED,
    /**
     * The 5g is considered as NOT_RESTRICTED without LTE connection
     */
    NOT_RESTRICTED,
    /**
     * The 5g is considered as NOT_RESTRICTED with LTE connection
     */
    CONNECTED
}
