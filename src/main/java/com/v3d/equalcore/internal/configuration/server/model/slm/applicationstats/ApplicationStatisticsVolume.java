package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

/**
 * Volume statistics.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatisticsVolume {

    private int others;

    public int getOthers() {
        return others;
    }
}
