/*
 * Adapts a configuration update to the ExecutableTask interface. executeTask runs a
 * ConfigUpdateRunnable synchronously, with the cached transition and the network check enabled. It
 * translates each UpdateListener outcome: a received configuration goes to the
 * ConfigurationManager, while technical errors and failed saves post a CONFIG_FAILED boot KPI.
 * Every outcome then calls the TaskEventListener's onTaskStarted. stop cancels the most recently
 * started runnable.
 */
package com.v3d.equalcore.internal.confupdate.task;

import android.os.Bundle;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;

import java.io.IOException;

public class ConfigUpdateTask implements ExecutableTask {
    /**
     * Last runnable started by executeTask; null until the first call, and kept after it finishes.
     */
    private AsyncTaskBase runningTask;
    private final ConfigUpdateScheduler scheduler;
    private final ConfigurationManager configurationManager;
    private final ManagerRegistry managerRegistry;

    public ConfigUpdateTask(ConfigUpdateScheduler scheduler, ConfigurationManager configurationManager, ManagerRegistry managerRegistry) {
        this.scheduler = scheduler;
        this.configurationManager = configurationManager;
        this.managerRegistry = managerRegistry;
    }

    @Override
    public void executeTask(final TaskEventListener listener) {

        final ConfigUpdateScheduler scheduler = this.scheduler;
        androidx.core.util.Pair<Integer, ConfigRequestParams> cached = scheduler.getCachedConfiguration();

        final UpdateListener resultListener = new UpdateListener() {
            @Override
            public void onConfigurationReceived(ServerConfiguration config) {
                try {
                    // An IOException while applying the configuration posts a failure KPI but is
                    // otherwise swallowed, and the task listener is still notified below.
                    configurationManager.onChange(config);
                } catch (IOException ioExpt) {
                    reportConfigFailure(ConfigUpdateTask.this);
                }
                // Called from all four callbacks, failures included. A run cancelled after loading
                // calls no UpdateListener method, so it never reaches here.
                listener.onTaskStarted(ConfigUpdateTask.this);
            }

            @Override
            public void onTechnicalError(EQTechnicalException e) {
                reportConfigFailure(ConfigUpdateTask.this);
                listener.onTaskStarted(ConfigUpdateTask.this);
            }

            @Override
            public void onFunctionalError(EQFunctionalException e) {
                // Functional errors (network mode conflicts, missing portal URL) post no failure
                // KPI.
                listener.onTaskStarted(ConfigUpdateTask.this);
            }

            @Override
            public void onFinished() {
                listener.onTaskStarted(ConfigUpdateTask.this);
            }
        };
        // Passing false means the network mode check always runs for tasks started this way.
        runningTask = new ConfigUpdateRunnable(scheduler, false, cached, resultListener);
        // run() executes on the caller's thread and blocks through the network load, so
        // executeTask returns only after one callback above has fired or the run was cancelled.
        runningTask.run();
    }

    /**
     * Posts a CONFIG_FAILED boot KPI through the task's registry; the bundle marks it as not a
     * result.
     */
    static void reportConfigFailure(ConfigUpdateTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("isResult", false);

        // The KPI is built from the registry's provider and user metrics managers, so
        // managerRegistry must be non-null.
        EQBootKpi kpi = KpiPopulator.getInstance().createBootKpi(EQBootFlag.CONFIG_FAILED,
                task.managerRegistry.getProviderManager(),
                task.managerRegistry.getUserMetricsManager());
        KpiEnvelope envelope = new KpiEnvelope(kpi, bundle);
        KpiEnvelopePoster.postEnvelope(envelope, task.managerRegistry);
    }

    @Override
    public void stop() {
        // Does nothing before the first executeTask. Because run() is synchronous, a cancel from
        // another thread during loading suppresses the remaining callbacks once the load returns.
        if (runningTask != null) {
            runningTask.cancel();
        }
    }
}
