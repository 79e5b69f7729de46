package com.v3d.equalcore.internal.config.model;

/**
 * State of a manager that runs with nothing to configure; any new state of the same kind changes nothing.
 */
public class NoopState implements Condition {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean matches(Condition condition) {
        return condition instanceof NoopState;
    }
}
