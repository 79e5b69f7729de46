package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import java.util.Objects;

/**
 * State of a manager that takes a location at an interval (e.g. at boot).
 */
public class GpsState implements Condition {

    private final boolean enabled;
    /** interval, in seconds */
    private final int level;
    /** battery protection */
    private final boolean flag;
    private final GpsConfiguration gps;

    public GpsState(boolean enabled, int level, boolean flag, GpsConfiguration gps) {
        this.enabled = enabled;
        this.level = level;
        this.flag = flag;
        this.gps = gps;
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
        return condition instanceof GpsState && condition.getClass() == getClass() && Objects.equals(enabled, ((GpsState) condition).enabled) && Objects.equals(level, ((GpsState) condition).level) && Objects.equals(flag, ((GpsState) condition).flag) && Objects.equals(gps, ((GpsState) condition).gps);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    public boolean isFlag() {
        return flag;
    }

    public GpsConfiguration getGps() {
        return gps;
    }
}
