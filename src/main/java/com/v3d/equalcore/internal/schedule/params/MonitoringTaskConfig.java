/*
 * Holds one monitoring task's settings: an enabled flag, priority, label, URL, target entry
 * groups, duration, interval, batch size, three boolean flags, threshold, cluster status, roaming
 * mode, retry count and schedule criteria. The sixteen-argument constructor stores each value as
 * given, with no checks, and the getters return them. The no-argument constructor supplies
 * defaults. DefaultMonitoringTaskConfig builds on this class by forwarding the same arguments.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MonitoringTaskConfig implements TaskCriteria {

    private final boolean enabled;

    private final int priority;

    /**
     * The list passed in is kept by reference, so later changes to it, or to the list returned by
     * getTargets, alter this config.
     */
    private final List<EntryGroup> targets;

    private final String label;

    private final long durationMs;

    private final int interval;

    private final int batchSize;

    private final boolean wifiOnly;

    private final boolean roamingAllowed;

    private final boolean indoorOnly;

    private final int threshold;

    private final ClusterStatus clusterStatus;

    private final URL url;

    private final RoamingMode roamingMode;

    private final ScheduleCriteria scheduleCriteria;

    private final int retryCount;

    /**
     * Argument order matters. interval, batchSize and threshold are ints, and wifiOnly,
     * roamingAllowed and indoorOnly are adjacent booleans, so swapping two arguments of the same
     * type still compiles.
     */
    public MonitoringTaskConfig(
        boolean enabled,
        int priority,
        String label,
        URL url,
        List<EntryGroup> targets,
        long durationMs,
        int interval,
        int batchSize,
        boolean wifiOnly,
        boolean roamingAllowed,
        boolean indoorOnly,
        int threshold,
        ClusterStatus defaultClusterStatus,
        RoamingMode roamingMode,
        int retryCount,
        ScheduleCriteria scheduleCriteria
    ) {
        this.enabled = enabled;
        this.priority = priority;
        this.label = label;
        this.url = url;
        this.targets = targets;
        this.durationMs = durationMs;
        this.interval = interval;
        this.batchSize = batchSize;
        this.wifiOnly = wifiOnly;
        this.roamingAllowed = roamingAllowed;
        this.indoorOnly = indoorOnly;
        this.threshold = threshold;
        // The parameter named defaultClusterStatus becomes the clusterStatus field that
        // getClusterStatus returns.
        this.clusterStatus = defaultClusterStatus;
        this.roamingMode = roamingMode;
        this.retryCount = retryCount;
        this.scheduleCriteria = scheduleCriteria;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return scheduleCriteria;
    }

    public ClusterStatus getClusterStatus() {
        return clusterStatus;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getLabel() {
        return label;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getPriority() {
        return priority;
    }

    public int getBatchSize() {
        return batchSize;
    }

    /**
     * Returns null for instances built with the no-argument constructor.
     */
    public URL getUrl() {
        return url;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public int getInterval() {
        return interval;
    }

    public List<EntryGroup> getTargets() {
        return targets;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public boolean isIndoorOnly() {
        return indoorOnly;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRoamingAllowed() {
        return roamingAllowed;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     * Defaults are: disabled, an empty label, a null URL, an empty ArrayList of targets, and -1
     * for priority, duration, interval, batch size, threshold and retry count. All three flags are
     * false, with ClusterStatus.MASTER, RoamingMode.OFF and a new ScheduleCriteria.
     */
    public MonitoringTaskConfig() {
        this(
            false,
            -1,
            "",
            null,
            new ArrayList<EntryGroup>(),
            -1,
            -1,
            -1,
            false,
            false,
            false,
            -1,
            ClusterStatus.MASTER,
            RoamingMode.OFF,
            -1,
            new ScheduleCriteria()
        );
    }

    @Override
    public boolean isValid() {
        // Returns false whatever the fields hold.
        return false;
    }
}
