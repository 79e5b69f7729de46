package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Web step: loads the URL.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Webtest extends Step {

    private String url;
    private int timeout;

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }
}
