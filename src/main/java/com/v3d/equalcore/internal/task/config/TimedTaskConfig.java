package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * Configuration class for Timed task
 */
public class TimedTaskConfig implements TaskConfig {

    /** Is the task enabled or not */
    private final boolean enabled ;

    /** Timestamp of the task */
    private final long timestamp ;

    /** How many time the task has to be launched */
    private int count ;

    /** Is the Timed forced or not */
    private final boolean forced ;

    /** RoamingMode of the test */
    private final RoamingMode roamingMode ;

    /**
     * Default configuration: disabled, with timestamp and count set to -1, not forced and mode
     * OFF.
     */
    public TimedTaskConfig() {
        enabled = false;
        timestamp = -1;
        // count is the only field here that is not final, but this class never changes it after
        // construction.
        count = -1;
        forced = false;
        roamingMode = RoamingMode.OFF;
    }

    /**
     * Constructor
     * @param enabled Is the task enabled or not
     * @param timestamp Timestamp of the task
     * @param count How many time the task has to be launched
     * @param forced Is the Timed forced or not
     * @param roamingMode roaming mode for timed task
     */
    public TimedTaskConfig(boolean enabled, long timestamp, int count, boolean forced,
                           RoamingMode roamingMode) {
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.count = count;
        this.forced = forced;
        this.roamingMode = roamingMode;
    }

    /**
     * Getter count
     * @return How many time the task has to be launched
     */
    public int getCount() {
        return count;
    }

    /**
     * Getter RoamingMode
     * @return RoamingMode of the test
     */
    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    /**
     * Getter Timestamp
     * @return Timestamp of the task
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Getter Enabled
     * @return Is the task enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Getter Forced
     * @return Is the Timed forced or not
     */
    public boolean isForced() {
        return forced;
    }
}
