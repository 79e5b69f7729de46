package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * Configuration class for scheduled tests
 */
public class ScheduledTaskConfig implements TaskConfig {

    /** Is the task enabled or not */
    private final boolean enabled ;

    /** Task identifier */
    private final int taskId ;

    /** Number of rows to be stored */
    private final int limit ;

    /** Interval between two captures */
    private final int interval ;

    /** Timeout between two displays */
    private final int timeout ;

    /** Wifi only flag */
    private final boolean wifiOnly ;

    /** Minimum size of an upload */
    private final int minSize ;

    /** Maximum size of an upload */
    private final int maxSize ;

    /** RoamingMode of the test */
    private final RoamingMode roamingMode ;

    /** Subscription Id */
    private final Integer subId ;

    /**
     * Default configuration: disabled, with every numeric setting at -1, not wifi only and mode
     * OFF. subId is null.
     */
    public ScheduledTaskConfig() {
        enabled = false;
        taskId = -1;
        limit = -1;
        interval = -1;
        timeout = -1;
        wifiOnly = false;
        minSize = -1;
        maxSize = -1;
        roamingMode = RoamingMode.OFF;
        // subId is a boxed Integer, so null is a valid value here and stands apart from any real
        // id.
        subId = null;
    }

    /**
     * Constructor.
     * @param enabled  Is the task enabled or not
     * @param taskId  Id of the task
     * @param limit Number of rows to be stored
     * @param interval Interval between two captures
     * @param timeout Timeout between two displays
     * @param wifiOnly Wifi only flag
     * @param minSize Minimum size of an upload
     * @param maxSize Maximum size of an upload
     * @param roamingMode  RoamingMode of the test
     * @param subId Subscription Id
     */
    public ScheduledTaskConfig(boolean enabled, int taskId, int limit, int interval, int timeout,
                               boolean wifiOnly, int minSize, int maxSize, RoamingMode roamingMode,
                               Integer subId) {
        // The arguments are stored as given, with no check that minSize is not greater than
        // maxSize.
        this.enabled = enabled;
        this.taskId = taskId;
        this.limit = limit;
        this.interval = interval;
        this.timeout = timeout;
        this.wifiOnly = wifiOnly;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.roamingMode = roamingMode;
        this.subId = subId;
    }

    /**
     * Getter interval
     * @return Interval between two captures
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Getter limit
     * @return Number of rows to be stored
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Getter subId
     * @return Subscription Id
     */
    public Integer getSubId() {
        // Can return null, which is the value set by the default constructor, so callers must not
        // unbox it without a check.
        return subId;
    }

    /**
     * Getter taskId
     * @return The taskId
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Getter timeout
     * @return Timeout between two displays
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Getter RoamingMode
     * @return RoamingMode of test
     */
    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    /**
     * Getter minSize
     * @return Minimum size of an upload
     */
    public int getMinSize() {
        return minSize;
    }

    /**
     * Getter maxSize
     * @return Maximum size of an upload
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Getter on enabled flag : is the task enabled
     * @return tells if task if enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Getter wifiOnly
     * @return Wifi only flag
     */
    public boolean isWifiOnly() {
        return wifiOnly;
    }
}
