/*
 * Immutable roaming task settings: enabled, background and passive flags, a count, a roaming mode
 * and the schedule criteria. The factory builds it for task entity identifier 8 from a
 * RoamingTaskConfig. isValid is false for every instance.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

public class RoamingParams implements TaskCriteria {

    private final boolean enabled;
    private final int count;
    private final boolean passive;
    private final RoamingMode roamingMode;
    private final boolean background;
    private final ScheduleCriteria criteria;

    /**
     * The parameter order, with background second and count third, differs from the field order,
     * so callers must pass the arguments in this order; two swapped booleans would still compile.
     */
    public RoamingParams(boolean enabled, boolean background, int count, boolean passive, RoamingMode roamingMode, ScheduleCriteria criteria) {
        this.enabled = enabled;
        this.count = count;
        this.passive = passive;
        this.roamingMode = roamingMode;
        this.background = background;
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
     * Default instance: disabled, not in background, count -1, not passive, roaming OFF, and an
     * empty ScheduleCriteria.
     */
    public RoamingParams() {
        this(false, false, -1, false, RoamingMode.OFF, new ScheduleCriteria());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBackground() {
        return background;
    }

    /**
     * Constant false for every instance.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
