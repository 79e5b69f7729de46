package com.v3d.equalcore.internal.anite.client.operation.shooter;

import java.util.Map;

/**
 * Reads the shooter server out of the parameters of a remote request: the reserved "host" key.
 */
public class ShooterServerParams {

    /** Parameter key of the server, with or without its scheme */
    private static final String KEY_HOST = "host";

    /**
     * @return the server given by the request, or null when there is none
     */
    public String getServerUrl(Map<String, String> params) {
        String host = params.get(KEY_HOST);
        return host != null ? host.trim() : null;
    }
}
