package com.v3d.android.library.location.abstracts;

/**
 * Mode to be used for location requests
 */
public enum Mode
{
    /**
     * Only two modes exist, so any added value must be handled wherever a Mode is switched on.
     */
    HIGH,

    LOW
}
