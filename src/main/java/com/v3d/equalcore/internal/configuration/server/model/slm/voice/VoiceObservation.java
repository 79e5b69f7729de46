package com.v3d.equalcore.internal.configuration.server.model.slm.voice;

/**
 * Call observation period.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class VoiceObservation {

    private int period;

    public int getPeriod() {
        return period;
    }
}
