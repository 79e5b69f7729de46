package com.v3d.equalcore.internal.configuration.server.model.steps;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

/**
 * One HTTP target of a throughput step, for one bearer.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Throughputtesturl {

    private EQNetworkDetailedGeneration bearer;
    private EQDirection direction;
    private int size;
    private int timeout;
    private int type;
    private int socket;
    private String url;

    public EQNetworkDetailedGeneration getBearer() {
        return bearer;
    }

    public EQDirection getDirection() {
        return direction;
    }

    public int getSize() {
        return size;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getType() {
        return type;
    }

    public int getSocket() {
        return socket;
    }

    public String getUrl() {
        return url;
    }
}
