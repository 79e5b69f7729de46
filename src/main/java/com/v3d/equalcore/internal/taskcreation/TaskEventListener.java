/*
 * Callback object passed to ExecutableTask.executeTask, through which a task reports that it
 * started, was scheduled or rescheduled under a ScheduleCriteria, stopped, or failed.
 */
package com.v3d.equalcore.internal.taskcreation;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

/**
 * Listener to be informed about {@link ExecutableTask} state
 */
public class TaskEventListener {

    public void onTaskStarted(ExecutableTask task) {
        throw null;
    }

    public void onTaskScheduled(ExecutableTask task, ScheduleCriteria criteria) {
        throw null;
    }

    public void onTaskRescheduled(ExecutableTask task, ScheduleCriteria criteria, boolean isOriginalCriteria) {
        throw null;
    }

    /**
     * Has an empty body, so a stop report has no effect unless a subclass overrides this method.
     */
    public void onTaskStopped(ExecutableTask task) {}

    public void onTaskFailed(ExecutableTask task) {
        throw null;
    }
}
