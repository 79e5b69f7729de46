package com.v3d.equalcore.internal.configuration.server.model.tbm;

import java.util.List;

/**
 * Time-based monitoring services.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class TimeBasedMonitoring {

    private List<Service> service;

    public List<Service> getService() {
        return service;
    }

    public void setService(List<Service> value) {
        this.service = value;
    }
}
