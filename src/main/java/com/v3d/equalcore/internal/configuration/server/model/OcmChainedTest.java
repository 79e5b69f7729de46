package com.v3d.equalcore.internal.configuration.server.model;

import java.util.List;

/**
 * The OCM (on-click) chained tests.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class OcmChainedTest {

    private boolean enabled;
    private List<OcmChainedtestScenario> chainedtest;

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public List<OcmChainedtestScenario> getOcmChainedtestScenario() {
        return chainedtest;
    }

    public void setOcmChainedtestScenario(List<OcmChainedtestScenario> value) {
        this.chainedtest = value;
    }
}
