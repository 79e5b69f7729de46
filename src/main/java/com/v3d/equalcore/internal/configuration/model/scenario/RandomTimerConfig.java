/*
 * Immutable pair of an enabled flag and a weekly test count; the merger uses (false, 0) when no
 * random timer is set.
 */
package com.v3d.equalcore.internal.configuration.model.scenario;

public class RandomTimerConfig {
    private final boolean enabled;
    private final int testsPerWeek;

    public RandomTimerConfig(boolean enabled, int timesPerWeek) {
        this.enabled = enabled;
        this.testsPerWeek = timesPerWeek;
    }

    public int getTestsPerWeek() {
        return testsPerWeek;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
