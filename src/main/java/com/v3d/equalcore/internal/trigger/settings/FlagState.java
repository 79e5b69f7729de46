/*
 * Immutable setting that carries one enabled flag and no stored GPS settings.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

public class FlagState implements State {

    private final boolean enabled;

    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The no-argument form starts disabled.
     */
    public FlagState() {
        this.enabled = false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isEquivalent(State oldState) {
        // Equivalence needs a FlagState with an equal flag; a different State type or null fails
        // the instanceof check and gives false.
        return oldState instanceof FlagState && enabled == ((FlagState)oldState).enabled;
    }

    @Override
    public GpsConfiguration getGps() {
        // Each call returns a newly built default configuration.
        return new GpsConfiguration();
    }


}
