package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Video step: plays the video of the provider.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Videotest extends Step {

    private int provider;
    private String videoid;
    private int timeout;

    public int getProvider() {
        return provider;
    }

    public String getVideoid() {
        return videoid;
    }

    public int getTimeout() {
        return timeout;
    }
}
