/*
 * Holds an enabled flag, a count and the schedule criteria for a task; the factory builds it for
 * task entity identifier 16, and isValid is false for every instance.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

public class FlagParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private boolean enabled;
    private final int count;

    public FlagParams(boolean enabled, int count, ScheduleCriteria criteria) {
        this.enabled = enabled;
        this.count = count;
        this.criteria = criteria;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the constant false for every instance.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
