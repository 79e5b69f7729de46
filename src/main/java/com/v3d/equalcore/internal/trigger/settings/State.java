/*
 * Contract for a setting: an on/off flag, comparison with a prior state, and GPS settings.
 */
package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

public interface State {
    boolean isEnabled();
    boolean isEquivalent(State oldState);
    GpsConfiguration getGps();
}
