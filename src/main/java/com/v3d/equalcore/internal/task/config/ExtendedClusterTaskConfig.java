/*
 * Subclasses ClusterTaskConfig without adding fields or behaviour, so every getter and stored
 * value comes from the parent.
 */
package com.v3d.equalcore.internal.task.config;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;

import java.net.URL;
import java.util.List;

import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;

/**
 * Extended Configuration class for Cluster task
 */
public class ExtendedClusterTaskConfig extends ClusterTaskConfig {

    /**
     * Passes all fifteen arguments unchanged and in the same order to the parent, which stores
     * them as given.
     */
    public ExtendedClusterTaskConfig(boolean enabled, int taskId, String taskName, URL url,
                                     List<EntryGroup> entries, long timestamp, int limit,
                                     int interval, boolean wifiOnly, boolean forced, boolean roaming,
                                     int timeout, ClusterStatus clusterStatus, int priority,
                                     RoamingMode roamingMode) {

        super(enabled, taskId, taskName, url, entries, timestamp, limit, interval, wifiOnly,
                forced, roaming, timeout, clusterStatus, priority, roamingMode);
    }

    /**
     * Implicitly runs the parent's no-argument constructor, giving its defaults: disabled, taskId
     * -1, empty entries, MASTER status, roaming OFF.
     */
    public ExtendedClusterTaskConfig(){}
}
