/*
 * Subclass of MonitoringTaskConfig that adds no state. Its full constructor forwards all sixteen
 * arguments to the parent unchanged and in the same order, and its no-argument constructor relies
 * on the parent's defaults.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

import java.net.URL;
import java.util.List;

public class DefaultMonitoringTaskConfig extends MonitoringTaskConfig {

    /**
     * The empty body still runs the parent's no-argument constructor implicitly. Priority,
     * duration, interval, batch size, threshold and retry count therefore start at -1, cluster
     * status at MASTER and roaming mode at OFF.
     */
    public DefaultMonitoringTaskConfig() {
    }

    public DefaultMonitoringTaskConfig(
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
        super(
            enabled,
            priority,
            label,
            url,
            targets,
            durationMs,
            interval,
            batchSize,
            wifiOnly,
            roamingAllowed,
            indoorOnly,
            threshold,
            defaultClusterStatus,
            roamingMode,
            retryCount,
            scheduleCriteria
        );
    }

    @Override
    public boolean isValid() {
        // Overrides the parent's check but keeps the same result, false.
        return false;
    }
}
