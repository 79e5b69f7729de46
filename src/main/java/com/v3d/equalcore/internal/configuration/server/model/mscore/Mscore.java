package com.v3d.equalcore.internal.configuration.server.model.mscore;

/**
 * The "mscore" section: the remote-driven test launcher.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Mscore {

    private boolean launcher;
    private int launchport;
    private int posttimeout;

    public boolean isLauncher() {
        return launcher;
    }

    public int getLaunchport() {
        return launchport;
    }

    public int getPosttimeout() {
        return posttimeout;
    }
}
