package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Voice step: calls the phone number.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Voicetest extends Step {

    private String phonenumber;
    private int timeout;

    public String getPhonenumber() {
        return phonenumber;
    }

    public int getTimeout() {
        return timeout;
    }
}
