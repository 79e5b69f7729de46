/*
 * Immutable timed task settings: an enabled flag, a long duration, a count, a passive flag, a
 * roaming mode and the schedule criteria. The factory builds it for task entity identifier 4,
 * passing the config's timestamp as duration and its forced flag as passive.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

public class TimedParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final boolean enabled;
    /**
     * Declared long, unlike the int fields of the other params classes, because it receives the
     * config's timestamp value.
     */
    private final long duration;
    private int count;
    private final boolean passive;
    private final RoamingMode roamingMode;

    public TimedParams(ScheduleCriteria criteria, boolean enabled, long duration, int count, boolean passive, RoamingMode roamingMode) {
        this.criteria = criteria;
        this.enabled = enabled;
        this.duration = duration;
        this.count = count;
        this.passive = passive;
        this.roamingMode = roamingMode;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public int getCount() {
        return count;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPassive() {
        return passive;
    }

    /**
     * Default instance: disabled, duration and count -1, not passive, roaming OFF, and an empty
     * ScheduleCriteria.
     */
    public TimedParams() {
        criteria = new ScheduleCriteria();
        enabled = false;
        duration = -1;
        count = -1;
        passive = false;
        roamingMode = RoamingMode.OFF;
    }

    /**
     * Constant false for every instance.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
