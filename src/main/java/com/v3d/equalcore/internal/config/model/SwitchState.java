package com.v3d.equalcore.internal.config.model;

import java.util.Objects;

/**
 * State of a manager that runs when switched on.
 */
public class SwitchState implements Condition {

    private final boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof SwitchState && condition.getClass() == getClass() && Objects.equals(enabled, ((SwitchState) condition).enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
