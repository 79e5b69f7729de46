package com.v3d.equalcore.internal.scenario.state.storage;

import com.v3d.equalcore.internal.manager.registry.PreferenceStore;
import com.v3d.equalcore.internal.scenario.state.ScenarioState;

/**
 * <p>
 *     Base class implementation for a scenario state persistence. <br />
 *     An default implementation is given but does not persist on any storage.
 * </p>
 */
public abstract class ScenarioStateStore {

    /**
     * Package-private so that subclasses in this package can read and write it directly.
     */
    PreferenceStore mPreferences;

    //  ---------------------------------------------------------
    //  constructor
    //  ---------------------------------------------------------

    ScenarioStateStore(PreferenceStore preferenceStore) {
        // The base class never reads the store. Only subclasses that persist use it.
        mPreferences = preferenceStore;
    }

    //  ---------------------------------------------------------
    //  public class methods
    //  ---------------------------------------------------------

    /**
     * Retrieve a ScenarioState for this identifier. If the scenario has no saved state, return a default ScenarioState.
     *
     * @param identifier the identifier corresponds to the scenario from which you want the state.
     * @return the scenario's state or default state.
     */
    public synchronized ScenarioState loadState(int identifier) {
        // null object
        return new ScenarioState(-1, 0, 1, System.currentTimeMillis(), -1, 0);
    }

    /**
     * Save a scenario in a persistency system
     *
     * @param scenarioState The scenario to save
     * @return true is save is successful
     */
    public synchronized boolean saveState(ScenarioState scenarioState) {
        // Always true without storing anything, so a later loadState still returns the default.
        return true;
    }
}
