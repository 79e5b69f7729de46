/*
 * Connects one step executor to the scenario's main loop. Most callbacks forward straight to the
 * MainLoop. onStepComplete reports the result and works out a delay, then either schedules a retry
 * of the scenario with a growing backoff or moves on to the next step.
 */
package com.v3d.equalcore.internal.scenario;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQWebKpi;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;

import k.e.b.a.log.LogUtil;

class ScenarioStepListenerImpl implements ScenarioStepListener {
    final Scenario.StepHandler owner;
    final Scenario.MainLoop scenario;
    final EQBaseStepExecutor executor;

    ScenarioStepListenerImpl(Scenario.StepHandler owner, Scenario.MainLoop scenario, EQBaseStepExecutor executor) {
        this.owner = owner;
        this.scenario = scenario;
        this.executor = executor;
    }

    @Override
    public void onScenarioRestart()
    {
        // A restart replays the step-ready event for the current iteration, step and executor
        // instead of resetting the step index.
        scenario.onScenarioStepReady(scenario.getIteration(), scenario.getCurrentStep(), scenario.getCurrentExecutor());
    }

    @Override
    public boolean canRunStep(int index, String label)
    {
        return scenario.canRunStep(index, label);
    }

    @Override
    public void addStep(int index, StepConfig config)
    {
        scenario.addStep(index, config);
    }

    @Override
    public void onStepProgress(int persent, int remaining, EQKpiInterface kpi)
    {
        LogUtil.debug("V3D-EQ-SCENARIO", "ScenarioManager.ScenarioThread::onStepProgress(" + persent + ", " + kpi + ")");

        EQBaseStepExecutor current = scenario.getCurrentExecutor();
        // Progress that arrives while the loop has no current executor is dropped.
        if (current == null)
            return;

        scenario.onScenarioStepProgress(current, scenario.getIteration(), scenario.getCurrentStep(), persent, remaining, kpi);
    }

    @Override
    public void onStepComplete(EQKpiInterface eqKpiInterface, long endTimestamp) {
        // Holds System.currentTimeMillis(). It is the reference for the web KPI delay below and
        // the base for the retry timestamp.
        long freeSpaceOnExternalStorage = System.currentTimeMillis();
        LogUtil.debug("V3D-EQ-SCENARIO", "ScenarioManager.ScenarioThread::onStepComplete(" + eqKpiInterface + " timestamp : " + endTimestamp + ")");

        //Log end step
        scenario.onScenarioStepComplete(scenario.getCurrentExecutor(), scenario.getIteration(), scenario.getCurrentStep(), eqKpiInterface);

        // In adaptive timing mode the delay stays 0, and the executor's retry count, if the
        // executor provides one, is given to the loop as its remaining time.
        long delay = 0;
        //Adaptive mode ?
        if (scenario.getAdaptiveTiming())
        {
            //Need to cast the executor to the retry count provider
            if (executor instanceof RetryCountProvider)
            {
                RetryCountProvider retryCountProvider =  (RetryCountProvider) executor;
                scenario.setRemainingTime(retryCountProvider.getRetryCount());
            }
        }
        else if (eqKpiInterface instanceof EQWebKpi)
        {
            EQWebKpi webKpi = (EQWebKpi) eqKpiInterface;
            // Otherwise a web KPI sets the delay to the time since its recorded end timestamp.
            // Other KPI types keep 0, and a negative result is clamped to 0 below.
            delay = (int) (freeSpaceOnExternalStorage - webKpi.getWebKpiPart().getEndTimestamp());
        }

        if (delay < 0)
            delay = 0;

        //For SSM Mode check the KPI Retry Count and reschedule the scenario accordingly.
        boolean requireScenarioReSchedule = false;

        RandomTimerConfig randomTimer = owner.getScenario().getScenarioConfig().getRandomTimer();
        int sequence = owner.getScenario().getMainLoop().getSequence();
        // A retry is considered only for SSM scenarios with the random timer enabled. It happens
        // only when the KPI is non-null, is a timeout or an error per ScenarioKpiChecker, and the
        // sequence is below 3.
        if (scenario.getServiceMode() == EQServiceMode.SSM && randomTimer.isEnabled()) {
            // KPI must be present
            requireScenarioReSchedule = eqKpiInterface != null
                    && (ScenarioKpiChecker.isTimeout(eqKpiInterface) || ScenarioKpiChecker.isError(eqKpiInterface))
                    && sequence < 3;
        }

        if (requireScenarioReSchedule) {
            LogUtil.debug("V3D-EQ-SCENARIO", "Step will be reschedule because of retry rule (" + ScenarioKpiChecker.isTimeout(eqKpiInterface) + "," + ScenarioKpiChecker.isError(eqKpiInterface) + "," + sequence + ")");

            //Calculate next delay (with exponential backoff) and save the state with the scheduler.
            long backoff = 10800000L;
            // Backoff by sequence: 0 gives 3600000, 1 keeps 10800000, and 2 gives 10800000 * 2 =
            // 21600000; a sequence of 3 or more never reaches here.
            if (sequence >= 2)
                backoff = 10800000L * (long) Math.pow(2.0, sequence - 1);
            else if (sequence < 1)
                backoff = 3600000L;
            // The backoff is fitted to the scenario's windows starting from now, and the retry
            // timestamp is that delay added to the current time.
            long relocationDelay = owner.getScenario().getDelayCalculator().fitDelayToWindows(backoff, freeSpaceOnExternalStorage);
            long eventTimestamp = relocationDelay + freeSpaceOnExternalStorage;
            TaskEventListener scheduler = scenario.getHandler().getScenario().getScheduler();

            Scenario.MainLoop mainLoop = owner.getScenario().getMainLoop();
            // The sequence is incremented before saving, so the stored state carries the new retry
            // count with the retry timestamp; the scheduler, when present, then gets criteria for
            // that same timestamp.
            mainLoop.setSequence(mainLoop.getSequence() + 1);
            scenario.getHandler().getScenario().saveCurrentState(eventTimestamp, mainLoop.getSequence());

            if (scheduler != null)
                scheduler.onTaskScheduled(null, this.scenario.createScheduleCriteria(eventTimestamp));
        } else {
            // With no retry, the loop moves to the next step index and manages it after the
            // computed delay.
            scenario.setCurrentStep(scenario.getCurrentStep() + 1);
            scenario.manageStep(delay);
        }
    }
}
