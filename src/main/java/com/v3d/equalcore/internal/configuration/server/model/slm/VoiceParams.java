package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.slm.voice.StatusCalculation;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.VoiceObservation;

/**
 * Voice call monitoring parameters.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class VoiceParams {

    private StatusCalculation statuscalculation;
    private VoiceObservation voiceobservation;

    public StatusCalculation getStatusCalculation() {
        return statuscalculation;
    }

    public VoiceObservation getVoiceObservation() {
        return voiceobservation;
    }
}
