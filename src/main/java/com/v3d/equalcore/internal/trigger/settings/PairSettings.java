package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

/**
 * Settings with a flag and a pair of values.
 */
public class PairSettings implements State {

    private final boolean enabled;
    private final boolean flag;
    private final int first;
    private final int second;

    /**
     * Instantiates pair settings with default (disabled, {@code -1}) values.
     */
    public PairSettings() {

        this.enabled = false;
        this.flag = false;
        this.first = -1;
        this.second = -1;
    }

    /**
     * Instantiates pair settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param flag Initial flag state.
     * @param second Initial second value.
     * @param first Initial first value.
     */
    public PairSettings(final boolean enabled, final boolean flag, final int second, final int first) {

        this.enabled = enabled;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State settings) {

        // The flag is not compared, so settings that differ only in the flag count as equivalent.
        // The enabled check comes before the type check, so null throws a NullPointerException.
        return (this.enabled == settings.isEnabled()) && (settings instanceof PairSettings) && (this.first == ((PairSettings) settings).first) && (this.second == ((PairSettings) settings).second);
    }

    /**
     * Gets second value.
     *
     * @return Second value.
     */
    public int getSecond() {

        return second;
    }

    /**
     * Gets first value.
     *
     * @return First value.
     */
    public int getFirst() {

        return first;
    }

    /**
     * Gets flag.
     *
     * @return Flag.
     */
    public boolean isFlag() {

        return flag;
    }

    @Override
    public GpsConfiguration getGps() {

        // A new configuration is built on each call, so the GPS configuration plays no part in
        // equality.
        return new GpsConfiguration();
    }
}
