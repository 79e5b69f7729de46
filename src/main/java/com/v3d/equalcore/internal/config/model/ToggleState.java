package com.v3d.equalcore.internal.config.model;

import java.util.Objects;

/**
 * State of a manager that runs while data collection is on.
 */
public class ToggleState implements Condition {

    private final boolean enabled;

    public ToggleState(boolean enabled) {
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
        return condition instanceof ToggleState && condition.getClass() == getClass() && Objects.equals(enabled, ((ToggleState) condition).enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
