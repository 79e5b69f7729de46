package com.v3d.equalcore.internal.configuration.server.model.slm.isho;

/**
 * Handover duplicate filtering.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class IshoParams {

    private boolean duplicate;
    private int duplicatetime;

    public boolean isDuplicate() {
        return duplicate;
    }

    public int getDuplicatetime() {
        return duplicatetime;
    }
}
