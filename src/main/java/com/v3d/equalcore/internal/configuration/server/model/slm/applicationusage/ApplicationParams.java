package com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage;

import java.util.List;

/**
 * Monitored applications and refresh periods.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationParams {

    private int refreshidle;
    private int refreshfull;
    private List<MonitoredApplication> monitoredapplication;

    public int getRefreshidle() {
        return refreshidle;
    }

    public void setRefreshidle(int value) {
        this.refreshidle = value;
    }

    public int getRefreshfull() {
        return refreshfull;
    }

    public void setRefreshfull(int value) {
        this.refreshfull = value;
    }

    public List<MonitoredApplication> getMonitoredApplication() {
        return monitoredapplication;
    }

    public void setMonitoredApplication(List<MonitoredApplication> value) {
        this.monitoredapplication = value;
    }
}
