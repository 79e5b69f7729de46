package com.v3d.equalcore.internal.eventquestionnaire.controller;

import com.v3d.equalcore.internal.manager.registry.PreferenceStore;

/**
 * Preference store that also resets the Event Questionnaire counter data when cleared.
 */
public class FollowUpTask extends PreferenceStore {

    /**
     * Event questionnaire counter data
     */
    private final FollowUpCounter counter;

    /**
     * The parent store is built with null; only the counter reset is added here.
     */
    public FollowUpTask(FollowUpCounter counter) {
        super(null);
        this.counter = counter;
    }

    @Override
    public void clear() {
        // The parent clear runs first, then the counter file is deleted and the cached wrapper is
        // replaced.
        super.clear();
        counter.initWrapperIfNeeded();
    }

    public FollowUpCounter getCounter() {
        return counter;
    }
}
