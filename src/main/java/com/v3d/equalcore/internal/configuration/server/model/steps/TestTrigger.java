package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * A trigger of a chained test, by identifier.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class TestTrigger {

    private int id;

    public int getId() {
        return id;
    }
}
