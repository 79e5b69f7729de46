package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * Configuration class for Roaming task
 */
public class RoamingTaskConfig implements TaskConfig {

    /** Is the task enabled or not */
    private final boolean enabled;

    /** Number of rows to be stored */
    private final int limit;

    /** Mode of collection of the test  */
    private final RoamingMode roamingMode;

    /** is capture forced or not */
    private final boolean forced;

    /** is capture done during roaming or not*/
    private final boolean roamingAllowed;

    /**
     * Default configuration: disabled, roaming not allowed, limit -1, not forced and mode OFF.
     */
    public RoamingTaskConfig() {
        // The argument order is enabled, roamingAllowed, limit, forced, mode, so two boolean flags
        // sit next to each other and are easy to swap.
        this(false, false, -1, false, RoamingMode.OFF);
    }

    /**
     * Constructor.
     * @param enabled Is the task enabled or not
     * @param roamingAllowed Is capture done during roaming or not
     * @param limit Number of rows to be stored
     * @param forced Is capture forced or not
     * @param roamingMode Mode of collection of the test
     */
    public RoamingTaskConfig(boolean enabled, boolean roamingAllowed, int limit, boolean forced,
                             RoamingMode roamingMode) {
        this.enabled = enabled;
        this.limit = limit;
        this.forced = forced;
        this.roamingAllowed = roamingAllowed;
        this.roamingMode = roamingMode;
    }

    /**
     * Getter limit
     * @return Number of rows to be stored
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Getter RoamingMode
     * @return Mode of collection of the test
     */
    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    /**
     * Getter forced
     * @return Is capture forced or not
     */
    public boolean isForced() {
        return forced;
    }

    /**
     * Getter Enabled
     * @return Is the task enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Getter for roamingAllowed
     * @return Is capture done during roaming or not
     */
    public boolean isRoamingAllowed() {
        return roamingAllowed;
    }
}
