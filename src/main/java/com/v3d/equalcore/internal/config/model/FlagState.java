package com.v3d.equalcore.internal.config.model;

import java.util.Objects;

/**
 * State of a manager that runs when its flag is on.
 */
public class FlagState implements Condition {

    private final boolean enabled;

    public FlagState(boolean enabled) {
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
        return condition instanceof FlagState && condition.getClass() == getClass() && Objects.equals(enabled, ((FlagState) condition).enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
