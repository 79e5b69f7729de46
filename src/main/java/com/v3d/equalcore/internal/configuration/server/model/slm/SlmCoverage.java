package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.slm.coverage.CoverageParams;

/**
 * Coverage monitoring.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SlmCoverage {

    private boolean enable;
    private Gps gps;
    private CoverageParams coverageparams;

    public boolean isEnable() {
        return enable;
    }

    public Gps getGps() {
        return gps;
    }

    public CoverageParams getCoverageParams() {
        return coverageparams;
    }
}
