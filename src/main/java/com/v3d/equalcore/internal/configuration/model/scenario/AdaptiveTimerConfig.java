/*
 * Immutable settings for an adaptive timer: an enabled flag with minimum, maximum, distance,
 * maximum iteration count and default value. The no-argument constructor gives a disabled config
 * with every value zero, which the merger uses when a scenario has no adaptive timer; the full
 * constructor stores its arguments unchanged.
 */
package com.v3d.equalcore.internal.configuration.model.scenario;

public class AdaptiveTimerConfig {
    private final boolean enabled;
    private final int min;
    private final int max;
    private final int distance;
    private final int maxIteration;
    private final int defaultValue;

    public AdaptiveTimerConfig() {
        enabled = false;
        min = 0;
        max = 0;
        distance = 0;
        maxIteration = 0;
        defaultValue = 0;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getDistance() {
        return distance;
    }

    public int getMaxIteration() {
        return maxIteration;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AdaptiveTimerConfig(boolean enabled, int min, int max, int distance, int maxIteration, int defaultValue) {
        this.enabled = enabled;
        this.min = min;
        this.max = max;
        this.distance = distance;
        this.maxIteration = maxIteration;
        this.defaultValue = defaultValue;
    }
}
