package com.v3d.equalcore.internal.scenario;

import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Callbacks from a running scenario to whoever started it through startScenario.
 */
public interface ScenarioEventListener {
    /**
     * Event that indicated when the capture is finished
     */
    void onScenarioFinished();


    /**
     * Event fired when a scenario was resumed.
     */
    void onScenarioResumed();

    /**
     * Event fired when a scenario was paused.
     */
    void onScenarioPaused();

    /**
     * Event fired when a step was skipped.
     */
    void onStepSkipped(int i);

    /**
     * Event fired when a step was started.
     */
    void onStepStarted(int i, int i2, EQBaseStepExecutor executor);

    /**
     * Event fired when a step was updated.
     */
    void onStepUpdated(int i, int i2, EQBaseStepExecutor executor, int i3, int i4, EQKpiInterface kpi, int i5, int i6);

    /**
     * Event fired when scenario is start
     */
    void onScenarioStarted(int i);

    /**
     * The remaining callbacks carry no own description; their argument names give no more meaning
     * than their types.
     */
    void onStopRequested();

    boolean canRunStep(int stepIndex, String stepName);

    void addStep(int i, StepConfig stepConfig);

    void onStepProgress(int i, int i2, EQBaseStepExecutor executor, EQKpiInterface kpi);
}
