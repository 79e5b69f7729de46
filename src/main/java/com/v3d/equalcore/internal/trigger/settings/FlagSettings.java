package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Settings with only a single flag.
 */
public class FlagSettings implements State {

    private final boolean enabled;

    /**
     * Instantiates flag settings with a default (disabled) value.
     */
    public FlagSettings() {

        this.enabled = false;
    }

    /**
     * Instantiates flag settings with a given value.
     *
     * @param enabled Initial value.
     */
    public FlagSettings(boolean enabled) {

        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State settings) {

        // Only the enabled flag is compared, with no type check, so any state with the same
        // enabled value counts as equivalent. Null throws a NullPointerException.
        return settings.isEnabled() == enabled;
    }

    @Override
    public GpsConfiguration getGps() {

        // A new configuration is built on each call, so two calls never return the same instance.
        return new GpsConfiguration();
    }
}
