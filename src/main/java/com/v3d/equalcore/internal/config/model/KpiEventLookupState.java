package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the battery time-based monitoring: a monitored event may list related events, which
 * are then counted under it.
 */
public class KpiEventLookupState extends MonitoringState {

    /**
     * The state used when the server configures no battery monitoring: disabled, no period, no
     * event.
     */
    public KpiEventLookupState() {
        super();
    }

    public KpiEventLookupState(boolean enabled, GpsConfiguration gps, int count, HashMap<EQKpiEvents, EventFormatter> kpiEvents) {
        super(enabled, gps, count, kpiEvents);
    }

    /**
     * How each monitored event is formatted, by event.
     */
    public HashMap<EQKpiEvents, EventFormatter> getKpiMap() {
        return getKpiEvents();
    }

    /**
     * The monitored event that lists this event as related, or null.
     */
    public EQKpiEvents findKpiByEvent(EQKpiEvents event) {
        for (Map.Entry<EQKpiEvents, EventFormatter> entry : getKpiEvents().entrySet()) {
            if (entry.getValue().getEventSet() != null && entry.getValue().getEventSet().contains(event)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
