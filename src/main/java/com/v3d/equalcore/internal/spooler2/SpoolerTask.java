/*
 * Lets a spooler pass run as an ExecutableTask. executeTask starts SpoolerManager.runSpoolerTask
 * and keeps the returned Future, and stop cancels it. Every outcome (cancel, success, technical or
 * functional failure) is reported the same way, as onTaskStarted with this task, so the caller
 * cannot tell outcomes apart from this callback.
 */
package com.v3d.equalcore.internal.spooler2;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;

import java.util.concurrent.Future;

/**
 * Wraps a spooler run into a task that can be executed and stopped.
 */
public class SpoolerTask implements ExecutableTask {
    private final SpoolerManager spoolerManager;

    public SpoolerTask(SpoolerManager spoolerManager) {
        this.spoolerManager = spoolerManager;
    }

    /**
     * Set by executeTask and replaced on each call, so stop only cancels the most recent pass.
     */
    private Future<?> pendingTask;

    @Override
    public void executeTask(final TaskEventListener taskEventListener) {
        pendingTask = spoolerManager.runSpoolerTask(new SpoolerResultListener() {
            @Override
            public void onCancel() {
                taskEventListener.onTaskStarted(SpoolerTask.this);
            }

            @Override
            public void onSuccess() {
                taskEventListener.onTaskStarted(SpoolerTask.this);
            }

            @Override
            public void onTechnicalFailure(EQTechnicalException exception) {
                taskEventListener.onTaskStarted(SpoolerTask.this);
            }

            @Override
            public void onFunctionalFailure(EQFunctionalException exception) {
                taskEventListener.onTaskStarted(SpoolerTask.this);
            }
        });
    }

    @Override
    public void stop() {
        // Before the first executeTask this does nothing; otherwise it cancels with interruption
        // allowed.
        if (pendingTask != null) { pendingTask.cancel(true); }
    }
}
