package com.v3d.equalcore.internal.configuration.server.model;

import java.util.List;

/**
 * When a chained test may run.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Scheduling {

    private boolean enabled;
    private List<Period> period;

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Period> getPeriod() {
        return period;
    }

    public void setPeriod(List<Period> value) {
        this.period = value;
    }
}
