/*
 * Holds the settings of a DAT time-based monitoring task: GPS settings, duration, sample count,
 * collect mode, user-activity flag, task id and the map of events to formatters. The task name is
 * the id appended to a fixed prefix. The no-argument constructor gives id 1, duration and sample
 * count -1, collect mode RAW, a default GpsConfiguration and an empty map.
 */
package com.v3d.equalcore.internal.serialization.timebasedmonitoring;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.task.config.TaskConfig;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

public class DatTaskConfig implements TaskConfig {

    private final GpsConfiguration gpsConfiguration;
    private final int duration;
    private final boolean userActivity;
    private final int taskId;
    /**
     * Unlike the other fields it is not final, but this class only sets it in the constructor.
     */
    private int sampleCount;
    private final TbmCollectMode collectMode;
    /**
     * The same map instance is stored and returned, so changes a caller makes to it are seen here.
     */
    private final HashMap<EQKpiEvents, EventFormatter> monitoringEvents;

    public DatTaskConfig(
            boolean isUserActivity,
            int taskId,
            GpsConfiguration gpsConfiguration,
            int duration,
            int sampleCount,
            TbmCollectMode collectMode,
            HashMap<EQKpiEvents, EventFormatter>  monitoringEvents) {
        this.userActivity = isUserActivity;
        this.duration = duration;
        this.gpsConfiguration = gpsConfiguration;
        this.monitoringEvents = monitoringEvents;
        this.sampleCount = sampleCount;
        this.collectMode = collectMode;
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getSampleCount() { return sampleCount; }

    public TbmCollectMode getCollectMode() {
        return collectMode;
    }

    public HashMap<EQKpiEvents, EventFormatter> getMonitoringEvents() {
        return monitoringEvents;
    }

    public GpsConfiguration getGpsConfiguration() {
        return gpsConfiguration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * For example, taskId 2 gives "TIME_BASED_MONITORING_DAT_TASK2".
     */
    public String getTaskName() {
        return "TIME_BASED_MONITORING_DAT_TASK" + taskId;
    }

    public boolean isUserActivity() {
        return userActivity;
    }


    /**
     * -1 for both duration and sample count marks that neither value was configured.
     */
    public DatTaskConfig() {
        this(false, 1, new GpsConfiguration(), -1, -1, TbmCollectMode.RAW, new HashMap<EQKpiEvents, EventFormatter>());
    }


}
