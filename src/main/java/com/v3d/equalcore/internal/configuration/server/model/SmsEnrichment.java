package com.v3d.equalcore.internal.configuration.server.model;

/**
 * SMS enrichment through a gateway number.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SmsEnrichment {

    private boolean enable;
    private String gateway;

    public boolean isEnable() {
        return enable;
    }

    public String getGateway() {
        return gateway;
    }
}
