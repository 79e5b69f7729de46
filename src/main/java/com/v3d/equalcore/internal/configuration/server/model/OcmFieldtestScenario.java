package com.v3d.equalcore.internal.configuration.server.model;

/**
 * One OCM field test.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class OcmFieldtestScenario {

    private Steps steps;
    private Gps gps;
    private int iteration;
    private String label;

    public Steps getSteps() {
        return steps;
    }

    public Gps getGps() {
        return gps;
    }

    public int getIteration() {
        return iteration;
    }

    public String getLabel() {
        return label;
    }
}
