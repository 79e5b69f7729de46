package com.v3d.equalcore.internal.task.config;

/**
 * Configuration class for HandsFree task
 */
public class HandsFreeTaskConfig implements TaskConfig {

    /** Max number of capture during a task run */
    private final int limit ;

    /** Interval between two captures */
    private final int interval ;

    /** Timeout between two displays */
    private final int timeout ;

    /** Wifi only flag */
    private final boolean wifiOnly ;

    /** Roaming flag */
    private final boolean roaming ;

    /** Task identifier */
    private final int taskId;

    /**
     * Default configuration: wifiOnly is false, roaming is true, the task id is 100, and limit,
     * interval and timeout are -1.
     */
    public HandsFreeTaskConfig() {
        // The argument order is wifiOnly, roaming, taskId, limit, interval, timeout, which differs
        // from the order the fields are declared in.
        this(false, true, 100, -1, -1, -1);
    }

    /**
     * Constructor.
     * @param wifiOnly Wifi only flag
     * @param roaming Roaming flag
     * @param taskId Task identifier
     * @param limit Max number of capture during a task run
     * @param interval Interval between two captures
     * @param timeout Timeout between two displays
     */
    public HandsFreeTaskConfig(boolean wifiOnly, boolean roaming, int taskId, int limit, int interval,
                               int timeout) {
        this.wifiOnly = wifiOnly;
        this.roaming = roaming;
        this.taskId = taskId;
        this.limit = limit;
        this.interval = interval;
        this.timeout = timeout;
    }

    /**
     * Getter limit
     * @return Max number of capture during a task run
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Getter taskName
     * @return The task name
     */
    public String getTaskName(){
        // Uses an underscore before the id, so the default task id 100 gives
        // "HANDS_FREE_TASK_100".
        return "HANDS_FREE_TASK_" + taskId;
    }

    /**
     * Getter taskId
     * @return The task id
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Getter interval
     * @return Interval between two captures
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Getter timeout
     * @return Timeout between two displays
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Getter for wifiOnly
     * @return Wifi only flag
     */
    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     * Getter forRoaming
     * @return Roaming flag
     */
    public boolean isRoaming() {
        return roaming;
    }
}
