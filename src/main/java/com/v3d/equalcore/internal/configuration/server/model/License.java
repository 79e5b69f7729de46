package com.v3d.equalcore.internal.configuration.server.model;

/**
 * The licence state that the server grants this agent.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class License {

    private boolean licenseactive;

    public boolean isLicenseActive() {
        return licenseactive;
    }
}
