package com.v3d.equalcore.internal.configuration.server.model.slm.handsfree;

/**
 * Hands-free detection periods.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class HandsFreeParams {

    private int interval;
    private int technodetail;
    private int usageduration;

    public int getInterval() {
        return interval;
    }

    public int getTechnodetail() {
        return technodetail;
    }

    public int getUsageDuration() {
        return usageduration;
    }
}
