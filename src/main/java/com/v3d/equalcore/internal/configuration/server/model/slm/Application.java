package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The application usage section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Application {

    private SlmApplicationUsage slm;

    public SlmApplicationUsage getSlm() {
        return slm;
    }
}
