package com.v3d.equalcore.internal.configuration.server.model;

import java.util.List;

/**
 * The OCM field tests.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class OcmFieldTest {

    private boolean enabled;
    private List<OcmFieldtestScenario> fieldtest;

    public boolean isEnabled() {
        return enabled;
    }

    public List<OcmFieldtestScenario> getOcmFieldtestScenario() {
        return fieldtest;
    }

    public void setOcmFieldtestScenario(List<OcmFieldtestScenario> value) {
        this.fieldtest = value;
    }
}
