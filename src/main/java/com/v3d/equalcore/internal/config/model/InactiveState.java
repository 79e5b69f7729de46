package com.v3d.equalcore.internal.config.model;

/**
 * State of a manager that never runs.
 */
public class InactiveState implements Condition {

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean matches(Condition condition) {
        return condition instanceof InactiveState;
    }
}
