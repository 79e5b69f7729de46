/*
 * Holds an immutable record of a scenario's progress: identifier, step and iteration position, run
 * id, next launch time and retry count. Values are set once in the constructor and only read
 * afterwards, so a changed state needs a new instance. The stores build it with defaults of -1, 0,
 * 1, current time, -1 and 0 when nothing is saved.
 */
package com.v3d.equalcore.internal.scenario.state;

/**
 * DTO class which represent the current state of a scenario
 */
public final class ScenarioState {

    //  ---------------------------------------------------------
    //  dynamic
    //  ---------------------------------------------------------

    private final int  mIdentifier;
    private final int  mStepIndex;
    private final int  mIterationIndex;
    private final long mScenarioId;
    private final long mNextLaunch;
    private final int  mRetry;

    /**
     * No validation is done, so values such as -1 are stored exactly as given.
     */
    public ScenarioState(int identifier, int stepIndex, int iterationIndex, long scenarioId, long nextLaunch, int retry) {
        mIdentifier = identifier;
        mStepIndex = stepIndex;
        mIterationIndex = iterationIndex;
        mScenarioId = scenarioId;
        mNextLaunch = nextLaunch;
        mRetry = retry;
    }

    //  ---------------------------------------------------------
    //  getter
    //  ---------------------------------------------------------

    public int getIdentifier() {
        return mIdentifier;
    }

    public int getIterationIndex() {
        return mIterationIndex;
    }

    public long getNextLaunch() {
        return mNextLaunch;
    }

    public int getRetry() {
        return mRetry;
    }

    public long getScenarioId() {
        return mScenarioId;
    }

    public int getStepIndex() {
        return mStepIndex;
    }

    //  ---------------------------------------------------------
    //  Object
    //  ---------------------------------------------------------

    @Override
    public String toString() {
        // Prints every field; a new field must be added here too or it will not appear in logs.
        return "ScenarioState{" +
                "mIdentifier=" + mIdentifier +
                ", mStepIndex=" + mStepIndex +
                ", mIterationIndex=" + mIterationIndex +
                ", mScenarioId=" + mScenarioId +
                ", mNextLaunch=" + mNextLaunch +
                ", mRetry=" + mRetry +
                '}';
    }
}
