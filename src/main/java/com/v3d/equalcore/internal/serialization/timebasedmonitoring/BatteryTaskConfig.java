/*
 * Holds the settings of a battery time-based monitoring task: GPS settings, interval,
 * user-activity flag, task id and the map of events to formatters. The task name is the id
 * appended to a fixed prefix. The no-argument constructor gives id 1, interval -1, a default
 * GpsConfiguration and an empty event map.
 */
package com.v3d.equalcore.internal.serialization.timebasedmonitoring;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.task.config.TaskConfig;

import java.util.HashMap;

public class BatteryTaskConfig implements TaskConfig {

	private final GpsConfiguration gpsConfiguration;
	private final int interval;
	private final boolean userActivity;
	private final int taskId;
	/**
	 * The same map instance is stored and returned, so changes a caller makes to it are seen here.
	 */
	private final HashMap<EQKpiEvents, EventFormatter> monitoringEvents;
	
	public BatteryTaskConfig(
			boolean isUserActivity,
			int taskId,
			GpsConfiguration gpsConfiguration,
			int interval,
            HashMap<EQKpiEvents, EventFormatter>  monitoringEvents) {
		this.userActivity = isUserActivity;
		this.taskId = taskId;
		this.interval = interval;
		this.gpsConfiguration = gpsConfiguration;
        this.monitoringEvents = monitoringEvents;
	}

    public int getTaskId() {
		return taskId;
	}

	public HashMap<EQKpiEvents, EventFormatter> getMonitoringEvents() {
		return monitoringEvents;
	}

	public GpsConfiguration getGpsConfiguration() {
		return gpsConfiguration;
	}

    public int getInterval() {
        return interval;
    }

	public String getTaskName() {
		// For example, taskId 3 gives "TIME_BASED_MONITORING_BATTERY_TASK3".
		return "TIME_BASED_MONITORING_BATTERY_TASK" + taskId;
	}

	public boolean isUserActivity() {
		return userActivity;
	}


    /**
     * -1 for the interval marks that no interval was configured.
     */
    public BatteryTaskConfig() {
		this(false, 1, new GpsConfiguration(), -1, new HashMap<EQKpiEvents, EventFormatter>());
	}


}
