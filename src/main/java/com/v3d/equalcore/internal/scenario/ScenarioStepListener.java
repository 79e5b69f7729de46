/*
 * Callbacks a running step executor uses to reach its scenario: restart, permission to run or
 * insert steps, progress reports, and completion with the KPI and end timestamp.
 */
package com.v3d.equalcore.internal.scenario;

import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;

public interface ScenarioStepListener
{
    void onScenarioRestart();

    boolean canRunStep(int index, String label);

    void addStep(int index, StepConfig step);

    void onStepProgress(int persent, int total, EQKpiInterface kpi);

    void onStepComplete(EQKpiInterface eqKpiInterface, long endTimestamp);
}
