package com.v3d.equalcore.internal.configuration.server.model.slm.coverage;

/**
 * Coverage thresholds.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class CoverageParams {

    private int technomonitored;
    private int rssimax;
    private int rssimin;
    private int rssioffset;
    private boolean lostcoverage;
    private int locationspeed;
    private int variationtime;

    public int getTechnomonitored() {
        return technomonitored;
    }

    public int getRssimax() {
        return rssimax;
    }

    public int getRssimin() {
        return rssimin;
    }

    public int getRssioffset() {
        return rssioffset;
    }

    public boolean isLostcoverage() {
        return lostcoverage;
    }

    public int getLocationspeed() {
        return locationspeed;
    }

    public int getVariationtime() {
        return variationtime;
    }
}
