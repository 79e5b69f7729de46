/*
 * Immutable settings with two flags, four integers and the schedule criteria; the factory builds
 * it for task entity identifier 15 from a HandsFreeTaskConfig, and isValid is false for every
 * instance.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

public class ThresholdParams implements TaskCriteria {

    private final boolean first;
    private final boolean second;

    private final int low;
    private final int high;

    private final int step;
    private final int base;

    private final ScheduleCriteria criteria;

    /**
     * Base comes third in the parameters but is declared last among the integer fields; callers
     * must follow the parameter order.
     */
    public ThresholdParams(boolean first, boolean second, int base, int low, int high, int step, ScheduleCriteria criteria) {
        this.first = first;
        this.second = second;
        this.base = base;
        this.low = low;
        this.high = high;
        this.step = step;
        this.criteria = criteria;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    /**
     * Default instance: first false, second true, base 100, while low, high and step are each -1,
     * with empty criteria.
     */
    public ThresholdParams() {
        this(false, true, 100, -1, -1, -1, new ScheduleCriteria());
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }

    public int getBase() {
        return base;
    }

    public int getStep() {
        return step;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isSecond() {
        return second;
    }

    /**
     * Constant false for every instance.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
