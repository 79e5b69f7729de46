package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The hands-free detection section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class HandsFree {

    private SlmHandsFree slm;

    public SlmHandsFree getSlm() {
        return slm;
    }
}
