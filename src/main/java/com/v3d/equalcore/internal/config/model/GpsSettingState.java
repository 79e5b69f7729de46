package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import java.util.Objects;

/**
 * State of a manager that collects with location settings (e.g. the data connection).
 */
public class GpsSettingState implements Condition {

    private final boolean enabled;
    private final GpsConfiguration gps;

    /**
     * The state used when the manager has no configuration: disabled, default location settings.
     */
    public GpsSettingState() {
        this(false, new GpsConfiguration());
    }

    public GpsSettingState(boolean enabled, GpsConfiguration gps) {
        this.enabled = enabled;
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
        return condition instanceof GpsSettingState && condition.getClass() == getClass() && Objects.equals(enabled, ((GpsSettingState) condition).enabled) && Objects.equals(gps, ((GpsSettingState) condition).gps);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public GpsConfiguration getGps() {
        return gps;
    }
}
