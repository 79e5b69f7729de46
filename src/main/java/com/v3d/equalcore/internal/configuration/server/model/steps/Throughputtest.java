package com.v3d.equalcore.internal.configuration.server.model.steps;

import java.util.List;

/**
 * HTTP throughput step: one URL per bearer.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Throughputtest extends Step {

    private List<Throughputtesturl> throughputtesturl;

    public List<Throughputtesturl> getThroughputtesturl() {
        return throughputtesturl;
    }

    public void setThroughputtesturl(List<Throughputtesturl> value) {
        this.throughputtesturl = value;
    }
}
