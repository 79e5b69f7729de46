package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * One shooter server.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class MscoreServer {

    private String url;

    public String getUrl() {
        return url;
    }
}
