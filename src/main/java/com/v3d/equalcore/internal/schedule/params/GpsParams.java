/*
 * Immutable settings for a GPS task: an enabled flag, a count, a GpsConfiguration, a passive flag
 * and the schedule criteria. The factory fills it for task entity identifier 6, passing the
 * configuration's task id as count and its forced flag as passive. Together with ScenarioParams,
 * it is one of only two classes in this package whose isValid returns true.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

/**
 * Common parameters for gps tasks.
 */
public class GpsParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final boolean enabled;
    private final int count;

    private final GpsConfiguration gpsConfiguration;

    private final boolean passive;

    public GpsParams(ScheduleCriteria criteria, boolean enabled, int count, GpsConfiguration gpsConfiguration, boolean passive) {
        this.criteria = criteria;
        this.enabled = enabled;
        this.count = count;
        this.gpsConfiguration = gpsConfiguration;
        this.passive = passive;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public int getCount() {
        return count;
    }

    public GpsConfiguration getGpsConfiguration() {
        return gpsConfiguration;
    }

    public boolean isPassive() {
        return passive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Default instance: disabled, count -1, a new GpsConfiguration, not passive, and an empty
     * ScheduleCriteria.
     */
    public GpsParams() {
        criteria = new ScheduleCriteria();
        enabled = false;
        count = -1;
        gpsConfiguration = new GpsConfiguration();
        passive = false;
    }

    /**
     * Returns true for every instance, including the default one built with count -1.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
