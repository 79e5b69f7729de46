package com.v3d.equalcore.internal.configuration.server.model;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive timer of a chained test.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class AdaptiveTimer {

    private int min;
    private int max;
    private int distance;
    private int maxiteration;
    @SerializedName("default")
    private int defaultvalue;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getDistance() {
        return distance;
    }

    public int getMaxiteration() {
        return maxiteration;
    }

    public int getDefault() {
        return defaultvalue;
    }
}
