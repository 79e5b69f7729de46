/*
 * Immutable holder for a scheduled task's settings: an enabled flag, six integers, a passive flag,
 * a roaming mode, an optional identifier and the schedule criteria. The factory builds it for task
 * entity identifier 1, mapping the configuration's fields in a fixed order. The no-argument
 * constructor gives a disabled default, and isValid is false for every instance.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

public class ConfigParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final boolean enabled;

    private final int first;
    private final int second;
    private final int third;
    private final int fourth;
    private final boolean passive;
    private final int fifth;
    private final int sixth;

    private final RoamingMode roamingMode;
    /**
     * Boxed so that it can be absent; the no-argument constructor leaves it null, so callers must
     * check before unboxing.
     */
    private final Integer identifier;

    /**
     * Default instance: disabled, all integers 0, not passive, roaming OFF, no identifier and a
     * new empty ScheduleCriteria.
     */
    public ConfigParams() {
        this(false, 0, 0, 0, 0, false, 0, 0, RoamingMode.OFF, null, new ScheduleCriteria());
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public Integer getIdentifier() {
        return identifier;
    }

    public int getFirst() {
        return first;
    }

    public int getFourth() {
        return fourth;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public int getFifth() {
        return fifth;
    }

    public int getSixth() {
        return sixth;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPassive() {
        return passive;
    }

    public ConfigParams(boolean enabled, int first, int second, int third, int fourth, boolean passive, int fifth, int sixth, RoamingMode roamingMode, Integer identifier, ScheduleCriteria criteria) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.passive = passive;
        this.fifth = fifth;
        this.sixth = sixth;
        this.roamingMode = roamingMode;
        this.identifier = identifier;
        this.criteria = criteria;
    }

    /**
     * Constant false, independent of the stored settings.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
