/*
 * Runs a scenario step that waits for the configured number of seconds while reporting the
 * countdown. executeTest arms a task that ticks once per second, lowers remaining and reports it
 * through onRawData. When the count reaches zero, or doCancel has set stopRequested, the task
 * calls completeKpi(null). The timer thread and the caller share duration, remaining and
 * stopRequested, and a duration above zero marks a pause in progress.
 */
package com.v3d.equalcore.internal.scenario.pause;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import support.outline.core.util.StringBuilderUtils;
import k.e.b.a.log.LogUtil;

public class PauseStepExecutor extends EQBaseStepExecutor<PauseStepConfig> {

    private Timer timer = new Timer(StringBuilderUtils.buildString(StringBuilderUtils.newBuilder("TIMER_PauseStepExecutor_StartTimeout_")));

    private boolean stopRequested;
    /**
     * Both hold -1 while no pause runs, which makes doCancel return false.
     */
    private double duration = -1.0d;
    private double remaining = -1.0d;

    public PauseStepExecutor(Context context, PauseStepConfig pauseStepConfig, AnonymousFilterSet anonymousFilterSet, ScenarioKpiChecker scenarioKpiChecker, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper) {
        super(context, pauseStepConfig, scenarioKpiChecker, managerRegistry, kpiProviderService, anonymousFilterSet, looper);
    }

    @Override
    public boolean doCancel(String reason) {
        LogUtil.verbose("V3D-EQ-SCENARIO", "stop pause step");
        // A cancel only sets the flag, so the pause ends on the next tick, up to a second later,
        // not at once.
        if (this.duration > 0.0d) {
            this.stopRequested = true;
            return true;
        }
        LogUtil.warning("V3D-EQ-SCENARIO", "pause step already stopped");
        return false;
    }

    @Override
    public void executeTest(EQServiceMode mode, long timestamp, int stepIndex) {
        LogUtil.verbose("V3D-EQ-SCENARIO", "start pause step (" + this.config.getDuration() + ")");
        this.remaining = (double) this.config.getDuration();
        this.duration = this.remaining;
        notifyStepReady();
        // Counts the pause down once per second
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PauseStepExecutor.this.remaining = PauseStepExecutor.this.remaining - 1.0d;
                // Trace for a duration of 3: 3 is reported at start, the first two ticks report 2
                // and 1, and the third reaches 0 and completes. A duration of 0 still waits one
                // tick, because remaining then drops to -1.
                if (PauseStepExecutor.this.remaining <= 0.0d || PauseStepExecutor.this.stopRequested) {
                    LogUtil.verbose("V3D-EQ-SCENARIO", "End of Pause at : " + System.currentTimeMillis());
                    PauseStepExecutor.this.duration = -1.0d;
                    PauseStepExecutor.this.remaining = -1.0d;
                    // Cancels only this task, not the timer; the fields were reset to -1 first so
                    // a later doCancel fails.
                    cancel();
                    PauseStepExecutor.this.completeKpi(null);
                    return;
                }
                PauseStepExecutor.this.onRawData((int) PauseStepExecutor.this.remaining, -1, null);
            }
        }, 1000L, 1000L);
        // Reports the full duration at once, since the first tick only comes after a second.
        onRawData((int) this.remaining, -1, null);
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode mode, long timestamp, int stepIndex, String reason) {
        // A pause step yields no KPI when it is not started or rejected.
        return null;
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode mode, long timestamp, int stepIndex, String reason) {
        return null;
    }

    @Override
    protected ArrayList<Resource> getResources() {
        return new ArrayList<>();
    }
}
