package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

/**
 * Usage statistics.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatisticsUsage {

    private int others;
    private int refreshfull;
    private int refreshidle;

    public int getOthers() {
        return others;
    }

    public int getRefreshFull() {
        return refreshfull;
    }

    public int getRefreshIdle() {
        return refreshidle;
    }
}
