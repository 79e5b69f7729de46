package com.v3d.equalcore.internal.kpi.part;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The video step adds the seconds spent at each quality to one distribution per step.
 */
public class VideoQualityPercentileTest {

    @Test
    public void secondsAddUpPerQualityIndex() {
        VideoQualityPercentile lPercentile = new VideoQualityPercentile();
        lPercentile.addVideoQualityPercentile(2, 3);
        lPercentile.addVideoQualityPercentile(5, 10);
        lPercentile.addVideoQualityPercentile(2, 4);
        assertArrayEquals(new int[]{0, 0, 7, 0, 0, 10}, lPercentile.getPercentile());
    }
}
