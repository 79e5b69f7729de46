package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The data connection (PDP) monitoring section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Pdp {

    private Slm slm;

    public Slm getSlm() {
        return slm;
    }
}
