package com.v3d.equalcore.internal.configuration.model.scenario;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

import java.io.Serializable;

/**
 * Allows to filter different step to be lanched for specific network generation.  (EQNetworkGeneration enum)
 * Configuration information for Filters.
 */
public class StepFilterConfig implements Serializable {
    /**
     * The configured generation
     */
    EQNetworkGeneration mNetworkGeneration;

    /**
     * The generation is stored as given. Callers building from the server leave out UNKNOWN.
     */
    public StepFilterConfig(EQNetworkGeneration pGeneration) {
        mNetworkGeneration = pGeneration;
    }

    public EQNetworkGeneration getNetworkGeneration() {
        return mNetworkGeneration;
    }

    @Override
    public String toString() {
        return "StepFilterConfig{" +
                "mGeneration=" + mNetworkGeneration +
                '}';
    }
}
