package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * Settings with 4 flags and a mode value.
 */
public class RoamingSettings implements State {

    private final boolean enabled;
    private final boolean roamingAllowed;
    private final boolean strict;
    private final boolean wifi;
    private RoamingMode mode;

    /**
     * Instantiates settings with default (disabled, {@link RoamingMode#OFF} and zero/false) values.
     */
    public RoamingSettings() {

        // The defaults are disabled, all flags false and mode OFF.
        this(false, false, false, false, RoamingMode.OFF);
    }

    public RoamingSettings(final boolean enabled, final boolean roamingAllowed, final boolean strict, final boolean wifi, RoamingMode mode) {

        this.enabled = enabled;
        this.roamingAllowed = roamingAllowed;
        this.strict = strict;
        this.wifi = wifi;
        this.mode = mode;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State state) {

        // All four flags and the mode must be equal; the enum mode is compared by reference, which
        // is safe for enums.
        return (state instanceof RoamingSettings) && (enabled == ((RoamingSettings) state).enabled && roamingAllowed == ((RoamingSettings) state).roamingAllowed &&
                strict == ((RoamingSettings) state).strict && wifi == ((RoamingSettings) state).wifi && mode == ((RoamingSettings) state).mode);
    }

    /**
     * Gets roaming mode.
     *
     * @return Roaming mode.
     */
    public RoamingMode getMode() {

        return mode;
    }

    /**
     * Gets strict flag.
     *
     * @return Strict flag.
     */
    public boolean isStrict() {

        return strict;
    }

    /**
     * Gets wifi flag.
     *
     * @return Wifi flag.
     */
    public boolean isWifi() {

        return wifi;
    }

    /**
     * Gets roaming allowed flag.
     *
     * @return Roaming allowed flag.
     */
    public boolean isRoamingAllowed() {

        return roamingAllowed;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }
}
