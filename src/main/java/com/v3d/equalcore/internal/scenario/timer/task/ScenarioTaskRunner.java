/*
 * Wraps a Scenario so the task scheduler can run it as an ExecutableTask. The constructor builds
 * the scenario once, with state kept in a store over the given preference store. executeTask
 * installs a listener that relays the scenario's callbacks to the scheduler's listener and then
 * starts the scenario. stop ends the scenario with a fixed reason. Each relayed callback names
 * this runner as the task, not the task the scenario passed.
 */
package com.v3d.equalcore.internal.scenario.timer.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.manager.registry.PreferenceStore;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.Scenario;
import com.v3d.equalcore.internal.scenario.state.storage.SharedPreferencesScenarioStore;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;

/**
 * Adapts a Scenario to the ExecutableTask scheduling interface, always in SSM mode, so the task scheduler
 * can drive it.
 */
public class ScenarioTaskRunner implements ExecutableTask {

    /**
     * Built once in the constructor and reused; each executeTask hands it a new listener.
     */
    private final Scenario scenario;

    public ScenarioTaskRunner(Context context, ScenarioConfig scenarioConfig, PreferenceStore preferenceStore, PermissionChecker permissionChecker, AnonymousFilterSet anonymousFilterSet, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper) {
        SharedPreferencesScenarioStore sharedPreferencesScenarioStore = new SharedPreferencesScenarioStore(preferenceStore);
        this.scenario = new Scenario(context, scenarioConfig, EQServiceMode.SSM, sharedPreferencesScenarioStore, permissionChecker, anonymousFilterSet, managerRegistry, kpiProviderService, null, looper);
    }

    @Override
    @SuppressLint({"WakelockTimeout"})
    public void executeTask(final TaskEventListener taskEventListener) {
        LogUtil.verbose("V3D-EQ-SCENARIO", "executeTask()");
        try {
            this.scenario.setScheduler(new TaskEventListener() {
                @Override
                public void onTaskFailed(ExecutableTask task) {
                    taskEventListener.onTaskFailed(ScenarioTaskRunner.this);
                }

                @Override
                public void onTaskRescheduled(ExecutableTask task, ScheduleCriteria scheduleCriteria, boolean rescheduled) {
                    // A reschedule is reported as a fresh schedule with no criteria, dropping the
                    // criteria and the rescheduled flag the scenario gave.
                    taskEventListener.onTaskScheduled(ScenarioTaskRunner.this, null);
                }

                @Override
                public void onTaskScheduled(ExecutableTask task, ScheduleCriteria scheduleCriteria) {
                    taskEventListener.onTaskScheduled(ScenarioTaskRunner.this, scheduleCriteria);
                }

                @Override
                public void onTaskStarted(ExecutableTask task) {
                    taskEventListener.onTaskStarted(ScenarioTaskRunner.this);
                }
            });
            // The scheduler must be set before start so early start or failure callbacks reach
            // the listener.
            this.scenario.start();
        } catch (EQFunctionalException e) {
            LogUtil.debug("V3D-EQ-SCENARIO", "Couldn't start the scenario: " + e.getLocalizedMessage());
            taskEventListener.onTaskFailed(this);
        }
    }

    @Override
    public void stop() {
        // The scenario is stopped with this fixed reason text.
        this.scenario.stop("No more allotted time");
    }
}
