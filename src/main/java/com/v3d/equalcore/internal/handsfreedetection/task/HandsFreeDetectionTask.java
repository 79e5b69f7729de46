/*
 * Runs hands-free detection as an ExecutableTask. When a service is present, it creates an update
 * task from HandsFreeDetectionService, runs it, and reports the task as started whenever the
 * service signals a change. Without a service, it logs a warning and reports started at once.
 * stop() cancels the update task if one was created.
 */
package com.v3d.equalcore.internal.handsfreedetection.task;

import com.v3d.equalcore.internal.handsfreedetection.HandsFreeDetectionService;
import com.v3d.equalcore.internal.handsfreedetection.HandsFreeListener;
import com.v3d.equalcore.internal.api.EqServiceMarker;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.utils.async.AsyncTaskBase;
import k.e.b.a.log.LogUtil;

public class HandsFreeDetectionTask implements ExecutableTask {
    private AsyncTaskBase task;
    private final EqServiceMarker service;

    public HandsFreeDetectionTask(EqServiceMarker eqServiceMarker) {
        this.service = eqServiceMarker;
    }

    @Override
    public void executeTask(final TaskEventListener taskEventListener) {
        EqServiceMarker eqServiceMarker = this.service;
        if (eqServiceMarker != null) {
            // The service must be a HandsFreeDetectionService; any other EqServiceMarker makes
            // this cast throw ClassCastException.
            this.task = ((HandsFreeDetectionService) eqServiceMarker).createUpdateTask(new HandsFreeListener() {
                @Override
                public void onChange() {
                    // Each onChange call reports started again, so the listener may be told more
                    // than once for one executeTask.
                    taskEventListener.onTaskStarted(HandsFreeDetectionTask.this);
                }
            });
            this.task.run();
        } else {
            LogUtil.warning("V3D-HANDSFREE", "Can't start task");
            taskEventListener.onTaskStarted(this);
        }
    }

    @Override
    public void stop() {
        // Before executeTask, or after it ran with a null service, no task exists and stop does
        // nothing.
        AsyncTaskBase asyncTaskBase = this.task;
        if (asyncTaskBase != null) {
            asyncTaskBase.cancel();
        }
    }
}
