package com.v3d.equalcore.internal.configuration.server.model;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * The "datacollect" section.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class DataCollect {

    private RoamingMode roamingmode;

    public RoamingMode getRoamingMode() {
        return roamingmode;
    }
}
