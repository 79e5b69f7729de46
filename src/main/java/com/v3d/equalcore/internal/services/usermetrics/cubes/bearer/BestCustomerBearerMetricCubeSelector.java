package com.v3d.equalcore.internal.services.usermetrics.cubes.bearer;

import java.util.Map;

/**
 * Chooses the best customer bearer out of a {@link BestCustomerBearerMetricCube}: the bearer the
 * user spent the most time on over the period of the cube's settings.
 */
public class BestCustomerBearerMetricCubeSelector {

    private final BestCustomerBearerMetricCube.Settings settings;

    public BestCustomerBearerMetricCubeSelector(BestCustomerBearerMetricCube.Settings settings) {
        this.settings = settings;
    }

    /**
     * @param cube cube of the time spent on each bearer
     * @return key of the bearer with the most time over the period, or null when no time was
     * recorded
     */
    public Integer select(BestCustomerBearerMetricCube cube) {
        Map<Integer, Long> durations = cube.getDurationsSince(System.currentTimeMillis() - settings.getPeriodMillis());
        Integer best = null;
        long bestDuration = 0L;
        for (Map.Entry<Integer, Long> entry : durations.entrySet()) {
            if (entry.getValue() > bestDuration) {
                best = entry.getKey();
                bestDuration = entry.getValue();
            }
        }
        return best;
    }
}
