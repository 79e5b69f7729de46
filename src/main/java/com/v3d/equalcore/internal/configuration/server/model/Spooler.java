package com.v3d.equalcore.internal.configuration.server.model;

/**
 * KPI upload interval.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Spooler {

    private int interval;

    public int getInterval() {
        return interval;
    }
}
