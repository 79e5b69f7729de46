package com.v3d.equalcore.internal.configuration.server.model.tbm;

/**
 * The sampling period of a time-based service.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Timer {

    private int time;

    public int getTime() {
        return time;
    }
}
