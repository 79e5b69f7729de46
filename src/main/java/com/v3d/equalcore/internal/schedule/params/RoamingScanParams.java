/*
 * Immutable roaming scan settings: an enabled flag, a count, a passive flag, a roaming mode and
 * the schedule criteria. The factory builds it for task entity identifier 7, using the task id as
 * count and the forced flag as passive.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

public class RoamingScanParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final boolean enabled;
    private final int count;
    private final boolean passive;
    private final RoamingMode roamingMode;


    public RoamingScanParams(boolean enabled, int count, boolean passive, RoamingMode roamingMode, ScheduleCriteria criteria) {
        this.enabled = enabled;
        this.count = count;
        this.passive = passive;
        this.roamingMode = roamingMode;
        this.criteria = criteria;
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

    public boolean isPassive() {
        return passive;
    }

    /**
     * Default instance with count 0, unlike RoamingParams, whose default count is -1; roaming is
     * OFF and the criteria are empty.
     */
    public RoamingScanParams() {
        this(false, 0, false, RoamingMode.OFF, new ScheduleCriteria());
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Constant false for every instance.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
