package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The SMS monitoring section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Sms {

    private Slm slm;

    public Slm getSlm() {
        return slm;
    }
}
