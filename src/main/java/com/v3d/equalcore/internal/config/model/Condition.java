package com.v3d.equalcore.internal.config.model;

/**
 * Base condition object.
 */
public interface Condition {

    /**
     * Checks if this condition matches the given condition.
     *
     * @param condition The condition to match against.
     *
     * @return {@code True} if this conditions matches the given condition, {@code false} otherwise.
     */
    boolean matches(Condition condition);

    /**
     * Checks if this condition is active.
     *
     * @return {@code True} if this condition is active, {@code false} otherwise.
     */
    boolean isActive();
}
