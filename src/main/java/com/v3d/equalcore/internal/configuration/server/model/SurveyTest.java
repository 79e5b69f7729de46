package com.v3d.equalcore.internal.configuration.server.model;

/**
 * A survey attached to a service or scenario.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SurveyTest {

    private int id;
    private String status;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
