package com.v3d.equalcore.internal.configuration.server.model;

import java.util.List;

/**
 * The campaign transitions.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Transitions {

    private List<Transition> transition;

    public List<Transition> getTransitionsList() {
        return transition;
    }

    public Transitions(List<Transition> transitions) {
        this.transition = transitions;
    }
}
