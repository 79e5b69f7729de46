package com.v3d.equalcore.external;

/**
 * Service mode
 *
 */
public enum EQServiceMode {
    /**
     * Starts equal core service in OCM mode.
     */
    OCM,

    /**
     * Starts equal core service in SLM mode.
     */
    SLM,

    /**
     * Starts equal core service in SLM and OCM.
     */
    SSM

}
