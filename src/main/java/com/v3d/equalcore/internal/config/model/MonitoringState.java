package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.HashMap;

/**
 * State of a time-based monitoring: enabled, location settings, sampling period and monitored events.
 */
public class MonitoringState extends BaseState {

    /**
     * The state used when the server configures no such monitoring: disabled, no period, no
     * event.
     */
    public MonitoringState() {
        this(false, new GpsConfiguration(), 0, new HashMap<EQKpiEvents, EventFormatter>());
    }

    public MonitoringState(boolean enabled, GpsConfiguration gps, int count, HashMap<EQKpiEvents, EventFormatter> kpiEvents) {
        super(enabled, gps, count, kpiEvents);
    }
}
