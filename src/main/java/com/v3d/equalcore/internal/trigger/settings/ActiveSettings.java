package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Settings with only an enabled flag.
 */
public class ActiveSettings implements State {

    private final boolean enabled;

    /**
     * Instantiates enabled settings with a default (disabled) value.
     */
    public ActiveSettings() {

        this.enabled = false;
    }

    /**
     * Instantiates enabled settings with a given value.
     *
     * @param enabled Initial value.
     */
    public ActiveSettings(boolean enabled) {

        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State settings) {

        // The type is checked first, so null and other State types give false.
        return settings instanceof ActiveSettings && ((ActiveSettings) settings).enabled == this.enabled;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }
}
