/*
 * Immutable setting holding one enabled flag and no GPS settings of its own.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

public class SimpleState implements State {

    private final boolean enabled;

    public SimpleState(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Without an argument the state is disabled.
     */
    public SimpleState() {
        this.enabled = false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isEquivalent(State oldState) {
        // Equivalent only to a SimpleState with the same flag; any other type or null gives false.
        return oldState instanceof SimpleState && enabled == ((SimpleState)oldState).enabled;
    }

    @Override
    public GpsConfiguration getGps() {
        // Builds a new default configuration each time.
        return new GpsConfiguration();
    }


}
