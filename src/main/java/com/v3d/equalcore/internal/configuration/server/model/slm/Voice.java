package com.v3d.equalcore.internal.configuration.server.model.slm;

/**
 * The voice section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Voice {

    private SlmVoice slm;

    public SlmVoice getSlmVoice() {
        return slm;
    }
}
