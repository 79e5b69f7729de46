package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

/**
 * Throughput statistics.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatisticsThroughput {

    private int others;
    private int screen;

    public int getOthers() {
        return others;
    }

    public int getScreen() {
        return screen;
    }
}
