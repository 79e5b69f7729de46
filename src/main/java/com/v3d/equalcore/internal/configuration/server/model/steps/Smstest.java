package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * SMS step: sends the content to the phone number.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Smstest extends Step {

    private String phonenumber;
    private String content;
    private int timeout;

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getContent() {
        return content;
    }

    public int getTimeout() {
        return timeout;
    }
}
