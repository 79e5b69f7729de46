package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The inter-system handover section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Isho {

    private SlmIsho slm;

    public SlmIsho getSlm() {
        return slm;
    }
}
