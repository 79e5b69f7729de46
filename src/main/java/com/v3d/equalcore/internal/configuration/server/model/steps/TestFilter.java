package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * A filter of a chained test, by identifier.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class TestFilter {

    private int id;

    public int getId() {
        return id;
    }
}
