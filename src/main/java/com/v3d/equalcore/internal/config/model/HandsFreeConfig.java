package com.v3d.equalcore.internal.config.model;

import java.util.Objects;

/**
 * State of the hands-free detection: its period, technology detail and usage duration.
 */
public class HandsFreeConfig implements Condition {

    private final boolean enabled;
    private final boolean paused;
    /** detection period, in seconds */
    private final int low;
    /** technology detail */
    private final int high;
    /** minimum usage duration, in seconds */
    private final int step;

    public HandsFreeConfig(boolean enabled, boolean paused, int low, int high, int step) {
        this.enabled = enabled;
        this.paused = paused;
        this.low = low;
        this.high = high;
        this.step = step;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof HandsFreeConfig && condition.getClass() == getClass() && Objects.equals(enabled, ((HandsFreeConfig) condition).enabled) && Objects.equals(paused, ((HandsFreeConfig) condition).paused) && Objects.equals(low, ((HandsFreeConfig) condition).low) && Objects.equals(high, ((HandsFreeConfig) condition).high) && Objects.equals(step, ((HandsFreeConfig) condition).step);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPassive() {
        return paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }

    public int getStep() {
        return step;
    }

    public int getMinDuration() {
        return step;
    }

    public int getNormalizationMode() {
        return high;
    }
}
