package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

import com.v3d.equalcore.internal.configuration.server.model.slm.SlmApplicationStatistics;

/**
 * The application statistics section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatistics {

    private SlmApplicationStatistics slm;

    public SlmApplicationStatistics getSlm() {
        return slm;
    }
}
