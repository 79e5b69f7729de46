package com.v3d.equalcore.internal.task.config;

/**
 * Configuration class for a task that only runs at a fixed interval (the KPI post-processing task)
 */
public class IntervalTaskConfig implements TaskConfig {

    /** Is the related task enabled */
    private final boolean enabled;

    /** Interval between two runs, in seconds */
    private final int count;

    /**
     * Default configuration: disabled, with the interval set to -1.
     */
    public IntervalTaskConfig() {
        this(false, -1);
    }

    /**
     * Constructor.
     * @param enabled Is the related task enabled
     * @param count Interval between two runs, in seconds
     */
    public IntervalTaskConfig(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }

    /**
     * Getter for the interval between two runs, in seconds
     */
    public int getCount() {
        return count;
    }

    /**
     * Getter for enabled
     */
    public boolean isEnabled() {
        return enabled;
    }
}
