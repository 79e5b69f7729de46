package com.v3d.equalcore.internal.config.model;

/**
 * State of a manager that runs on request only; any new state of the same kind changes nothing.
 */
public class PassiveState implements Condition {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean matches(Condition condition) {
        return condition instanceof PassiveState;
    }
}
