package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Ping step: a connection round trip to the URL.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Pingtest extends Step {

    private String url;
    private int timeout;

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }
}
