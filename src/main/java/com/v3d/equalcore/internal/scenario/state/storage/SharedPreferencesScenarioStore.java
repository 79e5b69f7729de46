/*
 * Persists scenario states in the preference store, keeping each field under its own key suffixed
 * with the scenario identifier. saveState writes all six fields through one editor and commits
 * synchronously. loadState treats the presence of the identifier key as proof that a state exists,
 * and otherwise returns the base class default. Both methods must use the same key names and
 * keyFor scheme, or saved states cannot be read back.
 */
package com.v3d.equalcore.internal.scenario.state.storage;

import android.content.SharedPreferences;

import com.v3d.equalcore.internal.manager.registry.PreferenceStore;
import com.v3d.equalcore.internal.scenario.state.ScenarioState;

/**
 * <p>
 * Scenario state store backed by the preference store, one key set per scenario identifier.
 * </p>
 */
public class SharedPreferencesScenarioStore extends ScenarioStateStore {

    //  ---------------------------------------------------------
    //  constructor
    //  ---------------------------------------------------------

    public SharedPreferencesScenarioStore(final PreferenceStore preferenceStore) {
        super(preferenceStore);
    }

    //  ---------------------------------------------------------
    //  private class methods
    //  ---------------------------------------------------------

    private String keyFor(String key, int identifier) {
        // For example, keyFor("retry", 7) gives "retry_7", so each scenario's fields sit under
        // separate keys.
        return key + "_" + identifier;
    }

    //  ---------------------------------------------------------
    //  overridden ScenarioStateStore methods
    //  ---------------------------------------------------------

    @Override
    public ScenarioState loadState(int identifier) {
        // Only the identifier key is checked; if any other key is missing, the defaults below fill
        // it in.
        if (!mPreferences.contains(keyFor("identifier", identifier))) {
            // no state saved with this key
            return super.loadState(identifier);
        }

        // The default here is the requested identifier, whereas the base class default state uses
        // -1.
        int iIdentifier = mPreferences.getInt(keyFor("identifier", identifier), identifier);
        int iStepIndex = mPreferences.getInt(keyFor("step_index", identifier), 0);
        int iIterationIndex = mPreferences.getInt(keyFor("iteration_index", identifier), 1);
        // A missing scenario_id falls back to the current time, so two loads can return different
        // ids.
        long iScenarioId = mPreferences.getLong(keyFor("scenario_id", identifier), System.currentTimeMillis());
        long iNextLaunch = mPreferences.getLong(keyFor("next_launch", identifier), -1);
        int iRetry = mPreferences.getInt(keyFor("retry", identifier), 0);

        return new ScenarioState(iIdentifier, iStepIndex, iIterationIndex, iScenarioId, iNextLaunch, iRetry);
    }

    @Override
    public boolean saveState(ScenarioState state) {
        // Stays false when edit() returns null, so the caller sees a failed save without an
        // exception.
        boolean success = false;

        SharedPreferences.Editor editor = mPreferences.edit();
        if (editor != null) {
            editor.putInt(keyFor("identifier", state.getIdentifier()), state.getIdentifier());
            editor.putInt(keyFor("step_index", state.getIdentifier()), state.getStepIndex());
            editor.putInt(keyFor("iteration_index", state.getIdentifier()), state.getIterationIndex());
            editor.putLong(keyFor("scenario_id", state.getIdentifier()), state.getScenarioId());
            editor.putLong(keyFor("next_launch", state.getIdentifier()), state.getNextLaunch());
            editor.putInt(keyFor("retry", state.getIdentifier()), state.getRetry());

            // commit() writes synchronously and returns whether the write succeeded, unlike
            // apply().
            success = editor.commit();
        }

        return success;
    }
}
