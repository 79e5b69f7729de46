package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration class for cluster tasks
 */
public class ClusterTaskConfig implements TaskConfig {

    /** Is task enabled or not */
    private final boolean enabled;

    /** Unique identifier of the task */
    private final int taskId;

    /** Name of the task */
    private final String taskName;

    /** Url specified for the group */
    private final URL url;

    /** Entry groups attached to the task */
    private final List<EntryGroup> entries;

    /** Timestamp of the task */
    private final long timestamp;

    /** Maximum number of entries to be stored */
    private final int limit;

    /** Interval between two captures */
    private final int interval;

    /** True to capture while wifi only, false else */
    private final boolean wifiOnly;

    /** True if the task is forced, false else */
    private final boolean forced;

    /** Roaming flag */
    private final boolean roaming;

    /** Timeout between two displays */
    private final int timeout;

    /** Cluster status of the task */
    private final ClusterStatus clusterStatus;

    /** priority for the task */
    private final int priority;

    /** mode (type) of roaming */
    private final RoamingMode roamingMode;

    /**
     * Default configuration: disabled, with the id and numeric settings at -1 and every flag
     * false.
     */
    public ClusterTaskConfig() {
        enabled = false;
        taskId = -1;
        // An empty name rather than null, so getTaskName never returns null for a default config.
        taskName = "";
        // The url stays null in the default config, so callers of getUrl must handle null.
        url = null;
        // A fresh empty list, so getEntries never returns null for a default config.
        entries = new ArrayList<>();
        timestamp = -1;
        limit = -1;
        interval = -1;
        wifiOnly = false;
        forced = false;
        roaming = false;
        timeout = -1;
        // The default cluster status is MASTER, not a neutral value.
        clusterStatus = ClusterStatus.MASTER;
        priority = -1;
        roamingMode = RoamingMode.OFF;
    }

    /**
     * Constructor.
     * @param enabled Is task enabled or not
     * @param taskId Unique identifier of the task
     * @param taskName Name of the task
     * @param url Url specified for the group
     * @param entries Entry groups attached to the task
     * @param timestamp Timestamp of the task
     * @param limit Maximum number of entries to be stored
     * @param interval Interval between two captures
     * @param wifiOnly True to capture while wifi only, false else
     * @param forced True if the task is forced, false else
     * @param roaming Roaming flag
     * @param timeout Timeout between two displays
     * @param clusterStatus Cluster status of the task
     * @param priority Priority for the task
     * @param roamingMode Mode (type) of roaming
     */
    public ClusterTaskConfig(boolean enabled, int taskId, String taskName, URL url,
                             List<EntryGroup> entries, long timestamp, int limit, int interval,
                             boolean wifiOnly, boolean forced, boolean roaming, int timeout,
                             ClusterStatus clusterStatus, int priority, RoamingMode roamingMode) {
        this.enabled = enabled;
        this.taskId = taskId;
        this.taskName = taskName;
        this.url = url;
        // The entry list is stored by reference, with no copy and no null check.
        this.entries = entries;
        this.timestamp = timestamp;
        this.limit = limit;
        this.interval = interval;
        this.wifiOnly = wifiOnly;
        this.forced = forced;
        this.roaming = roaming;
        this.timeout = timeout;
        this.clusterStatus = clusterStatus;
        this.priority = priority;
        this.roamingMode = roamingMode;
    }

    /**
     * Getter clusterStatus
     * @return Cluster status of the task
     */
    public ClusterStatus getClusterStatus() {
        return clusterStatus;
    }

    /**
     * Getter priority
     * @return Priority for the task
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Getter taskName
     * @return Name of the task
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * Getter timeout
     * @return Timeout for the task
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Getter taskId
     * @return Unique id for the task
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * Getter interval
     * @return Interval for the task
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Getter url
     * @return Url specified for the group
     */
    public URL getUrl() {
        return url;
    }

    /**
     * Getter roamingMode
     * @return Roaming mode for the task
     */
    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    /**
     * Getter limit
     * @return Maximum number of entries to be stored for the task
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Getter entries
     * @return Entry groups attached to the task
     */
    public List<EntryGroup> getEntries() {
        return entries;
    }

    /**
     * Getter timestamp
     * @return Timestamp of the task
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Getter roaming
     * @return Roaming flag of the task
     */
    public boolean isRoaming() {
        return roaming;
    }

    /**
     * Getter enabled
     * @return True if the task is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Getter forced
     * @return True if the task is forced
     */
    public boolean isForced() {
        return forced;
    }

    /**
     * Getter wifiOnly
     * @return True to capture while wifi only for the task
     */
    public boolean isWifiOnly() {
        return wifiOnly;
    }
}
