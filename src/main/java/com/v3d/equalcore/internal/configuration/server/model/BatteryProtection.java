package com.v3d.equalcore.internal.configuration.server.model;

/**
 * Stops measuring under a battery threshold.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class BatteryProtection {

    private boolean enable;
    private int threshold;
    /** measuring starts again once the device charges */
    private boolean restartoncharge;

    public boolean isEnable() {
        return enable;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isRestartoncharge() {
        return restartoncharge;
    }
}
