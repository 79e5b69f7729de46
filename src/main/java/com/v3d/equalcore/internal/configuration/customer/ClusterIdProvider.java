package com.v3d.equalcore.internal.configuration.customer;

/**
 * Declaration order matters: CustomerConfiguration maps the integer "multiapp" value to these
 * constants by ordinal.
 */
public enum ClusterIdProvider
{
    /**
     * Disabled.
     */
    DISABLED,
    /** USER cluster Id. */
    USER,
    /** IMEI cluster Id. */
    IMEI,
    /** SSAID cluster Id. */
    SSAID
}
