package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

/**
 * An application name pattern.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatisticsRegex {

    private String regex;

    public String getRegex() {
        return regex;
    }
}
