/*
 * Task that asks the action executor to run the UPDATE_PROVIDERS action and reports the result to
 * the task listener. The returned Future is kept so that stop can cancel the pending work.
 */
package com.v3d.equalcore.internal.services.application.statistics.task;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.database.cube.SdkCubeDatabase;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.services.application.statistics.ApplicationStatisticsActionExecutor;
import com.v3d.equalcore.internal.services.application.statistics.ActionCallback;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;

import java.util.concurrent.Future;

import k.e.b.a.log.LogUtil;

/**
 * This class represent the UPDATE PROVIDERS task.
 *
 */
public class UpdateProvidersTask extends BaseStatisticsTask {

    /**
     * Future of the last submitted action. It is null before executeTask, and each later call
     * replaces it, so only the newest one can be cancelled.
     */
    private Future<?> pendingTask;

    public UpdateProvidersTask(Context context,
                               TaskExecutor executor,
                               ScanRequest config,
                               KpiProviderService providers,
                               AnonymousFilterSet anonymousFilterSet,
                               SdkCubeDatabase cubeDatabase) {
        super(context, executor, config, providers, cubeDatabase, anonymousFilterSet);
    }

    @Override
    public void executeTask(final TaskEventListener listener) {
        // Execute action
        LogUtil.verbose("V3D-APP-STATS", "Executing Task : UPDATE_PROVIDERS");
        // Success reports this task as started to the listener, and failure reports it as stopped.
        pendingTask = actionExecutor.execute(ApplicationStatisticsActionExecutor.Action.UPDATE_PROVIDERS, new ActionCallback() {
            @Override
            public void onSuccess() {
                listener.onTaskStarted(UpdateProvidersTask.this);
            }

            @Override
            public void onFailure() {
                listener.onTaskStopped(UpdateProvidersTask.this);
            }
        });
    }

    @Override
    public void stop() {
        // Calling stop before executeTask does nothing. cancel(true) interrupts the action while
        // it runs and has no effect after the Future completes.
        if (pendingTask !=  null) {
            pendingTask.cancel(true);
        }
    }
}
