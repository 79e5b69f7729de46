package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The coverage section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Coverage {

    private SlmCoverage slm;

    public SlmCoverage getSlm() {
        return slm;
    }
}
