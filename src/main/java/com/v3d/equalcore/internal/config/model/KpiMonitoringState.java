package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

/**
 * State of the radio technology (RAT) time-based monitoring.
 */
public class KpiMonitoringState extends MonitoringState {

    public KpiMonitoringState(boolean enabled, GpsConfiguration gps, int count, TbmCollectMode mode, HashMap<EQKpiEvents, EventFormatter> kpiEvents, int interval) {
        super(enabled, gps, count, mode, kpiEvents, interval);
    }
}
