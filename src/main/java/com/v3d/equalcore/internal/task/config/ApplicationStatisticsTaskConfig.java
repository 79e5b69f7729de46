package com.v3d.equalcore.internal.task.config;

import java.util.ArrayList;

/**
 * Configuration class for Application statistics task
 */
public class ApplicationStatisticsTaskConfig implements TaskConfig {

    /** Is task enabled ? */
    private final boolean enabled;

    /** Task identifier */
    private final int taskId;

    /** List of applications for which we need to retrieve statistics */
    private final ArrayList<String> names;

    /** Maximum number of entries to be stored */
    private final int limit;

    /** Maximum number of entries to be uploaded at once */
    private final int count;

    /** Maximum size of an upload */
    private final int maxSize;

    /** Minimum size of an upload */
    private final int minSize;

    /** Threshold when a storage event is forced */
    private final int threshold;

    /** Tells whether data should be uploaded on Wifi only or not*/
    private final boolean uploadOnWifi;

    /** True if data should be uploaded in roaming also. */
    private final boolean roaming;

    /** Tells if storage is deferred or not. */
    private final boolean deferred;

    /** Number of retries for the task */
    private final int retries;

    /**
     * Default configuration: the task is disabled, the task id is 0 and the name list is empty but
     * not null. Every numeric setting is set to -1.
     */
    public ApplicationStatisticsTaskConfig() {
        enabled = false;
        taskId = 0;
        // A fresh empty list, so getNames never returns null for a default config.
        names = new ArrayList<>();
        limit = -1;
        count = -1;
        maxSize = -1;
        minSize = -1;
        threshold = -1;
        uploadOnWifi = false;
        roaming = false;
        deferred = false;
        retries = -1;
    }

    /**
     * Constructor.
     * @param enabled Is task enabled
     * @param taskId task id
     * @param names list of application names
     * @param limit Maximum number of entries to be stored
     * @param count Number of rows to be uploaded each time
     * @param maxSize Maximum size for an upload
     * @param minSize Minimum size for an upload
     * @param threshold Threshold when a storage event is forced
     * @param uploadOnWifi True if data should be uploaded in wifi only. False else.
     * @param roaming True if data should be uploaded in roaming also. False else.
     * @param deferred True if storage is deferred. False else.
     * @param retries Number of retries for the task
     */
    public ApplicationStatisticsTaskConfig(boolean enabled, int taskId, ArrayList<String> names, int limit, int count,
                                           int maxSize, int minSize, int threshold, boolean uploadOnWifi, boolean roaming,
                                           boolean deferred, int retries) {
        this.enabled = enabled;
        this.taskId = taskId;
        // The list reference is stored as given, so later changes made by the caller to that list
        // show through getNames.
        this.names = names;
        this.limit = limit;
        this.count = count;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.threshold = threshold;
        this.uploadOnWifi = uploadOnWifi;
        this.roaming = roaming;
        this.deferred = deferred;
        this.retries = retries;
    }

    /**
     * Getter task Id
     * @return the task Id
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Getter on number of retries
     * @return number of retries
     */
    public int getRetries(){
        return retries;
    }

    /**
     * Getter on limit
     * @return Maximum number of entries to be stored
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Getter on count (number of entries to be uploaded simultaneously)
     * @return Maximum number of entries to be uploaded at once
     */
    public int getCount() {
        return count;
    }

    /**
     * Getter on names
     * @return List of applications for which we need to retrieve statistics
     */
    public ArrayList<String> getNames() {
        // Returns the stored list itself, so changes made by callers affect this config.
        return names;
    }

    /**
     * Getter on taskName
     * @return The task name
     */
    public String getTaskName(){
        // There is no separator between the prefix and the id, so task id 12 gives
        // "APPLICATION_STATISTICS_TASK12".
        return "APPLICATION_STATISTICS_TASK" + taskId;
    }

    /**
     * Getter threshold
     * @return Threshold when a storage event is forced
     */
    public int getThreshold() {
        return threshold;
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
     * @return tells if task is enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Getter deferred
     * @return tells if storage is deferred or not
     */
    public boolean isDeferred() {
        return deferred;
    }

    /**
     * Getter Roaming : tells if data should be uploaded or not in roaming
     * @return the roaming attribute
     */
    public boolean isRoaming() {
        return roaming;
    }

    /**
     * Tells if data should be uploaded in Wifi only or not
     * @return true If data should be uploaded in Wifi only
     * false else
     */
    public boolean isUploadOnWifi() {
        return uploadOnWifi;
    }
}
