package com.v3d.equalcore.internal.configuration.server.model.steps;

/**
 * Pause step: waits for the period.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Pause extends Step {

    private int period;

    public int getPeriod() {
        return period;
    }
}
