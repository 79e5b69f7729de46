package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Settings with a count value.
 */
public class CountSettings implements State {

    private final boolean enabled;
    private final int count;

    /**
     * Instantiates count settings with default (disabled and zero) values.
     */
    public CountSettings() {

        this(false, 0);
    }

    /**
     * Instantiates count settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param count Initial count.
     */
    public CountSettings(final boolean enabled, final int count) {

        this.enabled = enabled;
        this.count = count;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State state) {

        // Both the enabled flag and the count must be equal; other types and null give false.
        return state instanceof CountSettings && this.enabled == ((CountSettings) state).enabled &&
                this.count == ((CountSettings) state).count;
    }

    /**
     * Gets count.
     *
     * @return Count.
     */
    public int getCount() {

        return count;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }
}
