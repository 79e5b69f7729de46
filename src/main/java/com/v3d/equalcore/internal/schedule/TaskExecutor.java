package com.v3d.equalcore.internal.schedule;

import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import k.e.b.a.log.LogUtil;

/**
 * Runnable for running a task
 */
class TaskExecutor implements Runnable {

    /**
     * Task to run
     */
    final ExecutableTask task;

    /**
     * Callback for this task execution
     */
    final TaskEventListener callback;

    /**
     * Constructor with required arguments
     */
    TaskExecutor(ExecutableTask pTask, TaskEventListener pCallback) {
        super();

        task = pTask;
        callback = pCallback;
    }

    /**
     * Execute the task
     */
    @Override
    public void run() {
        try {
            // Only synchronous exceptions are caught here; failures reported later come through
            // the callback.
            task.executeTask(callback);
        } catch(Exception e) {
            LogUtil.error("ACME-TASK-MANAGER", "Failed to execute task ("+e+")");

            // Call the given callback
            callback.onTaskStopped(task);
        }
    }
}
