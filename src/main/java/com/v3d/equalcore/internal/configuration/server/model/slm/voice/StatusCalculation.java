package com.v3d.equalcore.internal.configuration.server.model.slm.voice;

/**
 * How a call status is computed.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class StatusCalculation {

    private boolean enable;
    private boolean forcesuccess;
    private int radioextratime;
    private Rules rules;

    public boolean isEnable() {
        return enable;
    }

    public boolean isForcesuccess() {
        return forcesuccess;
    }

    public int getRadioextratime() {
        return radioextratime;
    }

    public Rules getRules() {
        return rules;
    }
}
