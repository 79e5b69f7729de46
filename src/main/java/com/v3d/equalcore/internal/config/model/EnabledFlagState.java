package com.v3d.equalcore.internal.config.model;

import java.util.Objects;

/**
 * State of a manager that runs when enabled.
 */
public class EnabledFlagState implements Condition {

    private final boolean enabled;

    public EnabledFlagState(boolean enabled) {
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
        return condition instanceof EnabledFlagState && condition.getClass() == getClass() && Objects.equals(enabled, ((EnabledFlagState) condition).enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
