package com.v3d.equalcore.internal.configuration.server.model;

/**
 * Location taken at device boot.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class BootLocation {

    private int interval;
    private Gps gps;

    public int getInterval() {
        return interval;
    }

    public Gps getGps() {
        return gps;
    }
}
