package com.v3d.equalcore.internal.scenario.state.storage;

import com.v3d.equalcore.internal.manager.registry.PreferenceStore;

/**
 * Store that keeps the base class behaviour, without any persistence.
 */
public class FallbackScenarioStore extends ScenarioStateStore {

    //  ---------------------------------------------------------
    //  constructor
    //  ---------------------------------------------------------

    public FallbackScenarioStore(final PreferenceStore preferenceStore) {
        // Adds nothing, so loadState always returns a fresh default state and saveState always
        // reports true without writing.
        super(preferenceStore);
    }

}
