package com.v3d.equalcore.internal.kpi.part;

import java.io.Serializable;

/**
 * Time spent at each video quality during a video step: seconds per quality index (0 to 5).
 */
public class VideoQualityPercentile implements Serializable {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** percentile */
    private int[] mPercentile = new int[6];

    public int[] getPercentile() {
        return mPercentile;
    }

    /**
     * Adds the given number of seconds to the time spent at the given quality index (0 to 5)
     */
    public void addVideoQualityPercentile(int pQualityIndex, long pSeconds) {
        mPercentile[pQualityIndex] += (int) pSeconds;
    }
}
