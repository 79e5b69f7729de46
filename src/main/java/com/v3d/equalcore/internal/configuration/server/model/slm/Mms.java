package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The MMS monitoring section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Mms {

    private Slm slm;

    public Slm getSlm() {
        return slm;
    }
}
