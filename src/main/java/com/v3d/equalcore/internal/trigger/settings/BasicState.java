/*
 * Immutable on/off setting that carries a single flag and has no GPS settings of its own.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

public class BasicState implements State {

    private final boolean enabled;

    public BasicState(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The no-argument form starts disabled.
     */
    public BasicState() {
        this.enabled = false;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isEquivalent(State oldState) {
        // Only another BasicState with the same flag is equivalent; any other State type, or null,
        // fails the instanceof test and gives false.
        return oldState instanceof BasicState && enabled == ((BasicState)oldState).enabled;
    }

    @Override
    public GpsConfiguration getGps() {
        // Builds a fresh default configuration on each call instead of holding one.
        return new GpsConfiguration();
    }


}
