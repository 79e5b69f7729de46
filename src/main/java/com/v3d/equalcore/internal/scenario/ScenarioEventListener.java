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
    void onStepSkipped(int iteration);

    /**
     * Event fired when a step was started.
     */
    void onStepStarted(int iteration, int stepIndex, EQBaseStepExecutor executor);

    /**
     * Event fired when a step was updated.
     */
    void onStepUpdated(int iteration, int stepIndex, EQBaseStepExecutor executor, int progress, int total, EQKpiInterface kpi, int stepsBefore, int stepCount);

    /**
     * Event fired when scenario is start
     */
    void onScenarioStarted(int iteration);

    /**
     * The remaining callbacks carry no own description.
     */
    void onStopRequested();

    boolean canRunStep(int stepIndex, String stepName);

    void addStep(int index, StepConfig stepConfig);

    void onStepProgress(int iteration, int stepIndex, EQBaseStepExecutor executor, EQKpiInterface kpi);
}
