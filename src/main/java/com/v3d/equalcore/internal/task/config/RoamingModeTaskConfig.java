package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * TaskConfig implementation for "roaming mode" test.
 */
public class RoamingModeTaskConfig implements TaskConfig{

    //test is set up?
    private final boolean enabled;

    //test id
    private final int taskId;

    //test is run even if roaming is disabled
    private final boolean forced;

    //roaming mode type for test
    private final RoamingMode roamingMode;

    /**
     * Default configuration: disabled, task id 0, not forced and mode OFF.
     */
    public RoamingModeTaskConfig() {
        this(false, 0, false, RoamingMode.OFF);
    }

    /**
     * Constructor.
     * @param enabled is test set up?
     * @param taskId task id
     * @param forced has test to be run even if the roaming is disabled?
     * @param roamingMode roaming mode type for test
     */
    public RoamingModeTaskConfig(boolean enabled, int taskId, boolean forced, RoamingMode roamingMode) {
        this.enabled = enabled;
        this.taskId = taskId;
        this.forced = forced;
        this.roamingMode = roamingMode;
    }

    /**
     * Getter taskId
     * @return The task Id
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Returns the roaming mode the test runs under, which is OFF for a default config.
     */
    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    /**
     * True when the test runs even if roaming is disabled.
     */
    public boolean isForced() {
        return forced;
    }

    /**
     * True when the test is set up.
     */
    public boolean isEnabled() {
        return enabled;
    }

}
