package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.slm.handsfree.HandsFreeParams;

/**
 * Hands-free detection.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SlmHandsFree {

    private HandsFreeParams handsfreeparams;

    public HandsFreeParams getHandsFreeParams() {
        return handsfreeparams;
    }
}
