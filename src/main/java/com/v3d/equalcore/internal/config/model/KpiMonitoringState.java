package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

/**
 * State of the radio technology (RAT) time-based monitoring: also its collect mode and campaign.
 */
public class KpiMonitoringState extends MonitoringState {

    private final TbmCollectMode mode;
    /** campaign */
    private final int interval;

    public KpiMonitoringState(boolean enabled, GpsConfiguration gps, int count, TbmCollectMode mode, HashMap<EQKpiEvents, EventFormatter> kpiEvents, int interval) {
        super(enabled, gps, count, kpiEvents);
        this.mode = mode;
        this.interval = interval;
    }

    @Override
    public boolean matches(Condition condition) {
        return super.matches(condition) && mode == ((KpiMonitoringState) condition).mode && interval == ((KpiMonitoringState) condition).interval;
    }

    public TbmCollectMode getMode() {
        return mode;
    }

    public int getInterval() {
        return interval;
    }
}
