package com.v3d.equalcore.internal.configuration.server.model;

/**
 * Server message (comlink) polling.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Comlink {

    private int interval;

    public int getInterval() {
        return interval;
    }
}
