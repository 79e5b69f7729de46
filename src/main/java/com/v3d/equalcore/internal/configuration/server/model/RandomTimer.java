package com.v3d.equalcore.internal.configuration.server.model;

/**
 * Random timer of a chained test.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class RandomTimer {

    private int testsperweek;

    public int getTestsPerWeek() {
        return testsperweek;
    }
}
