package com.v3d.equalcore.internal.configuration.server.model.steps;

import java.util.List;

/**
 * Servers of a shooter or scoring step.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class MscoreServers {

    private List<MscoreServer> mscoreserver;

    public List<MscoreServer> getServers() {
        return mscoreserver;
    }

    public void setServers(List<MscoreServer> value) {
        this.mscoreserver = value;
    }
}
