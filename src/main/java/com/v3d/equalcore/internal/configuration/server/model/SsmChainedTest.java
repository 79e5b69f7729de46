package com.v3d.equalcore.internal.configuration.server.model;

import java.util.List;

/**
 * The SSM chained tests.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SsmChainedTest {

    private boolean enable;
    private List<SsmChainedtestScenario> chainedtest;

    public void setEnable(boolean value) {
        this.enable = value;
    }

    public List<SsmChainedtestScenario> getSsmChainedtestScenarios() {
        return chainedtest;
    }

    public void setSsmChainedtestScenarios(List<SsmChainedtestScenario> value) {
        this.chainedtest = value;
    }
}
