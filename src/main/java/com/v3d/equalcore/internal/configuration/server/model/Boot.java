package com.v3d.equalcore.internal.configuration.server.model;

/**
 * The "boot" section: location taken at device boot.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Boot {

    private BootLocation location;

    public BootLocation getLocation() {
        return location;
    }
}
