package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Settings with only an enabled flag.
 */
public class SwitchSettings implements State {

    private final boolean enabled;

    /**
     * Instantiates switch settings with a default (disabled) value.
     */
    public SwitchSettings() {

        this.enabled = false;
    }

    /**
     * Instantiates switch settings with a given value.
     *
     * @param enabled Initial value.
     */
    public SwitchSettings(boolean enabled) {

        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State settings) {

        // The type is checked first, so null and other State types give false.
        return settings instanceof SwitchSettings && ((SwitchSettings) settings).enabled == this.enabled;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }
}
