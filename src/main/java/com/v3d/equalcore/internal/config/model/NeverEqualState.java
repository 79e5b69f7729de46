package com.v3d.equalcore.internal.config.model;

/**
 * State of a manager that runs and is reconfigured on every new configuration: it matches nothing.
 */
public class NeverEqualState implements Condition {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean matches(Condition condition) {
        return false;
    }
}
