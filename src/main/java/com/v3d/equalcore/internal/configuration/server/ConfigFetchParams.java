/*
 * Immutable holder for the settings used to request a configuration from the server: every field
 * is final, set once by the constructor and read only through getters. NetworkConfigLoader builds
 * its request client from the URL and copies the other values into its request builder. It makes
 * an incremental request only when cacheAgeMs is not -1 and secure is true.
 */
package com.v3d.equalcore.internal.configuration.server;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

import java.net.URL;

public class ConfigFetchParams {
    private final URL url;
    private final String serverName;
    private final long cacheAgeMs;
    private final int sampleCount;
    private final int retryCount;
    private final int pollIntervalMs;
    private final boolean secure;
    private final boolean debug;
    private final ClusterStatus clusterStatus;
    private final EQGpsKpiPart gpsPart;
    private final int maxRetries;

    /**
     * The argument order differs from the field order and puts several ints and two booleans side
     * by side, so swapped arguments still compile; check each position against the parameter
     * names.
     */
    public ConfigFetchParams(URL url, String serverName, int sampleCount, EQGpsKpiPart gpsPart,
                             long cacheAgeMs, int pollIntervalMs, int retryCount, boolean debug,
                             boolean secure, ClusterStatus clusterStatus, int maxRetries) {
        this.url = url;
        this.serverName = serverName;
        this.sampleCount = sampleCount;
        this.gpsPart = gpsPart;
        this.cacheAgeMs = cacheAgeMs;
        this.pollIntervalMs = pollIntervalMs;
        this.retryCount = retryCount;
        this.debug = debug;
        this.secure = secure;
        this.clusterStatus = clusterStatus;
        this.maxRetries = maxRetries;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public ClusterStatus getClusterStatus() {
        return clusterStatus;
    }

    public long getCacheAgeMs() {
        return cacheAgeMs;
    }

    public String getServerName() {
        return serverName;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public EQGpsKpiPart getGpsPart() {
        return gpsPart;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public URL getUrl() {
        return url;
    }

    public int getPollIntervalMs() {
        return pollIntervalMs;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isDebug() {
        return debug;
    }
}
