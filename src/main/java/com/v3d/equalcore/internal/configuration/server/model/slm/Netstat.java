package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The network connectivity monitoring section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Netstat {

    private Slm slm;

    public Slm getSlm() {
        return slm;
    }
}
