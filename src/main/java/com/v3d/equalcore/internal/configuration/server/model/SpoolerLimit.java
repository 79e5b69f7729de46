package com.v3d.equalcore.internal.configuration.server.model;

/**
 * Limits of the KPI spool.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SpoolerLimit {

    private int expirationtime;
    private int maxsizeabsolute;
    private int maxsizerelative;

    public int getExpirationtime() {
        return expirationtime;
    }

    public int getMaxsizeabsolute() {
        return maxsizeabsolute;
    }

    public int getMaxsizerelative() {
        return maxsizerelative;
    }
}
