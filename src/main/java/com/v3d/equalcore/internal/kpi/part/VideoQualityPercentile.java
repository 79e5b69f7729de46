package com.v3d.equalcore.internal.kpi.part;

/** SKELETON */
public class VideoQualityPercentile implements java.io.Serializable {
    /** percentile */
    private int[] mPercentile = new int[6];

    public int[] getPercentile() {
        return mPercentile;
    }

    /**
     * Adds the given number of seconds to the time spent at the given quality index (0 to 5)
     */
    public void addVideoQualityPercentile(int pQualityIndex, long pSeconds) {
        if (pQualityIndex >= 0 && pQualityIndex < mPercentile.length) {
            mPercentile[pQualityIndex] += (int) pSeconds;
        }
    }
}
