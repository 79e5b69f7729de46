package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.internal.trigger.settings.State;

import java.util.ArrayList;

/**
 * Composite condition object.
 */
public class CompositeCondition implements Condition {

    private final boolean active;
    private final ArrayList<State> states;

    /**
     * Instantiates a new composite condition object.
     *
     * @param active True if conditions are active, false otherwise.
     * @param states States in this conditions set.
     */
    public CompositeCondition(final boolean active, final ArrayList<State> states) {

        this.active = active;
        this.states = states;
    }

    @Override
    public boolean isActive() {

        return active;
    }

    /**
     * Always reports a match, whatever condition (or null) is passed, so two composite conditions
     * never differ through this method.
     */
    @Override
    public boolean matches(final Condition condition) {

        return true;
    }

    /**
     * Finds condition by its type.
     *
     * @param type Condition type.
     * @param <T> Condition instance.
     *
     * @return Condition with a given type. Returns null if no conditions are found.
     */
    @SuppressWarnings("unchecked")
    public <T extends State> T findByType(final Class<T> type) {

        // Throws a NullPointerException when the state list passed to the constructor was null.
        for (State state : this.states) {

            // Compares the exact runtime class, so a subclass of the requested type is not found;
            // the first matching state wins.
            if (state.getClass() == type)
                return (T) state;
        }

        // Null both when the list is empty and when no state has exactly the requested class.
        return null;
    }
}
