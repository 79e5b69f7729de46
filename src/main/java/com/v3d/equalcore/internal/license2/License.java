package com.v3d.equalcore.internal.license2;

import java.net.URL;

import k.e.b.a.log.LogUtil;

/*
   Holds the license, contains the dqaId, clusterID,
   folder and server url
 */
public class License {

    /**
     * Single-letter fields keep the constructor's order: a dqaId, b clusterId, c server, d
     * eulaVersion, e anonymous flag, f dqaVersion, g folder.
     */
    private final String a;

    private final String b;

    private final URL c;

    private final int d;

    private final boolean e;

    private final String f;

    private final String g;

    /**
     * @param pDqaId     V3D id of the test device
     * @param pClusterId cluster id
     * @param pServer    base url
     * @param pFolder    folder name of base url
     */
    public License(String pDqaId, String pClusterId, URL pServer, String pFolder, int eulaVersion, boolean pIsAnonymous, String pDqaVersion) {
        a = pDqaId;
        b = pClusterId;
        c = pServer;
        d = eulaVersion;
        e = pIsAnonymous;
        f = pDqaVersion;
        g = pFolder;
    }

    public String getClusterId() {
        return b;
    }

    public String getDqaId() {
        return a;
    }

    public String getDqaVersion() {
        return f;
    }

    public int getEulaVersion() {
        return d;
    }

    public String getFolder() {
        return g;
    }

    public URL getServer() {
        return c;
    }

    public boolean isAnonymous() {
        return e;
    }

    /**
     * @return {@code true} if the DQA ID is set and 16 or 32 characters long, {@code false} otherwise
     */
    public boolean isValid() {

        // Only the DQA ID is checked; a null cluster id, server or folder still counts as valid.
        boolean lValid = true;

        if (a == null
                || (a.length() != 32 && a.length() != 16)) {
            // The rejected value is written to the log as is, including null.
            LogUtil.warning("V3D-EQ-AGREEMENT", "DQA ID is not valid: " + a);
            lValid = false;
        }

        return lValid;
    }

    @Override
    public String toString() {
        // The cluster id may be null for a license migrated from the old preferences.
        return "License [" +
                "DQA ID=" + a +
                ", Cluster ID=" + b +
                ", Server=" + c +
                ", IsAnonymous=" + e +
                ", DQA Version : " + f +
                ", Folder = " + g +
                "]";
    }
}
