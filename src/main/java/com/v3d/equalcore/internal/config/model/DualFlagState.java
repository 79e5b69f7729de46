package com.v3d.equalcore.internal.config.model;

import java.util.Objects;

/**
 * State of a manager that always runs with two flags (e.g. HTTP encryption and KPI compression).
 */
public class DualFlagState implements Condition {

    private final boolean firstFlag;
    private final boolean secondFlag;

    public DualFlagState(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof DualFlagState && condition.getClass() == getClass() && Objects.equals(firstFlag, ((DualFlagState) condition).firstFlag) && Objects.equals(secondFlag, ((DualFlagState) condition).secondFlag);
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }
}
