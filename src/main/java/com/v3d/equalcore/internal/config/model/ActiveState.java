package com.v3d.equalcore.internal.config.model;

/**
 * State of a manager that always runs and has nothing to configure.
 */
public class ActiveState implements Condition {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean matches(Condition condition) {
        return condition instanceof ActiveState;
    }
}
