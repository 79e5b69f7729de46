package com.v3d.equalcore.internal.configuration.server.model.slm.voice;

/**
 * An argument of a call status rule.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class RuleArg {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
