package com.v3d.equalcore.internal.configuration.server.model.steps;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

/**
 * One FTP target of an FTP step, for one bearer.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Ftptesturl {

    private EQNetworkDetailedGeneration bearer;
    private EQDirection direction;
    private String url;
    private String login;
    private String password;
    private int size;
    private int timeout;

    public EQNetworkDetailedGeneration getBearer() {
        return bearer;
    }

    public EQDirection getDirection() {
        return direction;
    }

    public String getUrl() {
        return url;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public int getSize() {
        return size;
    }

    public int getTimeout() {
        return timeout;
    }
}
