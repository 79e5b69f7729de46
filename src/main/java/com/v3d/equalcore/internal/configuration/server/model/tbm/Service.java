package com.v3d.equalcore.internal.configuration.server.model.tbm;

import com.v3d.equalcore.internal.configuration.server.model.Gps;

/**
 * One time-based monitoring service.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Service {

    private String kpiservicename;
    private int mode;
    private Timer timer;
    private Gps gps;

    public String getKpiservicename() {
        return kpiservicename;
    }

    public int getMode() {
        return mode;
    }

    public Timer getTimer() {
        return timer;
    }

    public Gps getGps() {
        return gps;
    }
}
