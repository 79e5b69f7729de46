package com.v3d.equalcore.internal.configuration.server.model;

/**
 * A key/value parameter of a step.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Parameter {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
