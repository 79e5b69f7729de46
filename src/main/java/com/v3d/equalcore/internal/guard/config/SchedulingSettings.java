package com.v3d.equalcore.internal.guard.config;

import java.util.ArrayList;

/**
 * Contains the scheduling periods
 */
public class SchedulingSettings implements GuardSettings {

    // Should we use the periods or not
    private final boolean enabled;

    // Scheduling periods
    private final ArrayList<ScenarioTag> periods;

    /**
     * The list is kept by reference, so later changes to it show up here.
     */
    public SchedulingSettings(boolean enabled, ArrayList<ScenarioTag> periods) {
        this.enabled = enabled;
        this.periods = periods;
    }

    /**
     * Create default scheduling settings: disabled, no periods
     */
    public SchedulingSettings() {
        // Gives an empty list, never null, so callers can iterate over it directly.
        periods = new ArrayList<>();
        enabled = false;
    }

    public ArrayList<ScenarioTag> getPeriods() {
        return periods;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
