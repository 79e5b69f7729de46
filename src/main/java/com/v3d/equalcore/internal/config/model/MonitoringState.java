package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

/**
 * State of a time-based monitoring: enabled, location settings, sampling period and monitored events.
 */
public class MonitoringState extends BaseState {

    /** how the collected data is sent: raw sessions or aggregated rows */
    private final TbmCollectMode mode;
    /** campaign */
    private final int interval;

    /**
     * The state used when the server configures no such monitoring: disabled, no period, no
     * event.
     */
    public MonitoringState() {
        this(false, new GpsConfiguration(), 0, new HashMap<EQKpiEvents, EventFormatter>());
    }

    public MonitoringState(boolean enabled, GpsConfiguration gps, int count, HashMap<EQKpiEvents, EventFormatter> kpiEvents) {
        this(enabled, gps, count, TbmCollectMode.RAW, kpiEvents, -1);
    }

    public MonitoringState(boolean enabled, GpsConfiguration gps, int count, TbmCollectMode mode, HashMap<EQKpiEvents, EventFormatter> kpiEvents, int interval) {
        super(enabled, gps, count, kpiEvents);
        this.mode = mode;
        this.interval = interval;
    }

    @Override
    public boolean matches(Condition condition) {
        return super.matches(condition) && mode == ((MonitoringState) condition).mode && interval == ((MonitoringState) condition).interval;
    }

    public TbmCollectMode getMode() {
        return mode;
    }

    /**
     * The aggregation level of the stored rows, a {@code TbmAggregationMode} id: the server gives
     * one mode number per service, read both as the collect mode and as this level (0 hourly, 1
     * daily).
     */
    public int getLevel() {
        return mode == null ? 0 : mode.ordinal();
    }

    /**
     * The campaign id written into every KPI sent.
     */
    public int getInterval() {
        return interval;
    }
}
