package com.v3d.equalcore.internal.config.manager.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

/**
 * State of the data (aggregate bearer and data state) time-based monitoring.
 */
public class DatMonitoringState extends KpiMonitoringState {

    public DatMonitoringState(boolean enabled, GpsConfiguration gps, int count, TbmCollectMode mode, HashMap<EQKpiEvents, EventFormatter> kpiEvents, int interval) {
        super(enabled, gps, count, mode, kpiEvents, interval);
    }
}
