package com.v3d.equalcore.internal.configuration.server.model;

/**
 * The "wifi" section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Wifi {

    private boolean internetserviceprovider;

    public boolean isInternetServiceProvider() {
        return internetserviceprovider;
    }
}
