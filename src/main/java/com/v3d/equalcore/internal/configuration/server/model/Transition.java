package com.v3d.equalcore.internal.configuration.server.model;

import java.util.List;

/**
 * A campaign transition: its filters and priority.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Transition implements Comparable<Transition> {

    private int id;
    private int priority;
    private List<TransitionFilter> filter;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public List<TransitionFilter> getTransitionFilters() {
        return filter;
    }

    public void setTransitionFilters(List<TransitionFilter> value) {
        this.filter = value;
    }

    /**
     * Transitions sort by priority, lowest first.
     */
    @Override
    public int compareTo(Transition other) {
        return Integer.compare(priority, other.priority);
    }
}
