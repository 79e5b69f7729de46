package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.HashMap;
import java.util.Objects;

/**
 * What every time-based monitoring state holds: enabled, the location settings, the sampling
 * period and how each monitored event is formatted.
 */
public abstract class BaseState implements Condition {

    private final boolean enabled;
    private final GpsConfiguration gps;
    /** sampling period, in seconds */
    private final int count;
    private final HashMap<EQKpiEvents, EventFormatter> kpiEvents;

    protected BaseState(boolean enabled, GpsConfiguration gps, int count, HashMap<EQKpiEvents, EventFormatter> kpiEvents) {
        this.enabled = enabled;
        this.gps = gps;
        this.count = count;
        this.kpiEvents = kpiEvents;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        if (condition == null || condition.getClass() != getClass()) {
            return false;
        }
        BaseState other = (BaseState) condition;
        return enabled == other.enabled && count == other.count && Objects.equals(gps, other.gps) && Objects.equals(kpiEvents.keySet(), other.kpiEvents.keySet());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public GpsConfiguration getGps() {
        return gps;
    }

    public int getCount() {
        return count;
    }

    public HashMap<EQKpiEvents, EventFormatter> getKpiEvents() {
        return kpiEvents;
    }
}
