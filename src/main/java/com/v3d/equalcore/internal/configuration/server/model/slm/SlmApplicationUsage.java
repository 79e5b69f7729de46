package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.ApplicationParams;

/**
 * Application usage monitoring.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SlmApplicationUsage {

    private boolean enable;
    private Gps gps;
    private ApplicationParams applicationparams;

    public boolean isEnable() {
        return enable;
    }

    public Gps getGps() {
        return gps;
    }

    public ApplicationParams getApplicationParams() {
        return applicationparams;
    }
}
