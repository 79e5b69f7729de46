package com.v3d.equalcore.internal.task.config;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Configuration class for Gps task
 */
public class GpsTaskConfig implements TaskConfig {
    /** Is task enable or not */
    private final boolean enabled;

    /** The task id */
    private final int taskId;

    /** Configuration of the Gps */
    private final GpsConfiguration gpsConfiguration;

    /** Is the task forced or not */
    private final boolean forced;

    /**
     * Default configuration: disabled, with task id -1 and not forced. It gets its own
     * GpsConfiguration built from the literal arguments shown.
     */
    public GpsTaskConfig() {
        this(false, -1, new GpsConfiguration(2, -1L, -1, 0, 4, false), false);
    }

    /**
     * Constructor.
     * @param enabled Is task enable or not
     * @param taskId The task id
     * @param gpsConfiguration Configuration of the Gps
     * @param forced Is the task forced or not
     */
    public GpsTaskConfig(boolean enabled, int taskId, GpsConfiguration gpsConfiguration,
                         boolean forced) {
        // The GpsConfiguration reference is kept as passed and is never checked for null.
        this.enabled = enabled;
        this.taskId = taskId;
        this.gpsConfiguration = gpsConfiguration;
        this.forced = forced;
    }
    /**
     * Getter taskId
     * @return The task Id
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Getter gpsConfiguration
     * @return The gps configuration
     */
    public GpsConfiguration getGpsConfiguration() {
        return gpsConfiguration;
    }

    /**
     * Getter forced
     * @return If the task is forced or not
     */
    public boolean isForced() {
        return forced;
    }

    /**
     * Getter on enabled tag
     * @return true if task is enabled
     * false else
     */
    public boolean isEnabled() {
        return enabled;
    }
}
