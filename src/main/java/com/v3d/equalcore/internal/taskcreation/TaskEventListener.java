package com.v3d.equalcore.internal.taskcreation;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

/**
 * Listener to be informed about {@link Task2} state
 */
public class TaskEventListener {

    /**
     * Called when the task begins executing.
     */
    public void onTaskStarted(Task2 task) {
        throw null;
    }

    public void onTaskScheduled(Task2 task, ScheduleCriteria criteria) {
        throw null;
    }

    public void onTaskRescheduled(Task2 task, ScheduleCriteria criteria, boolean isOriginalCriteria) {
        throw null;
    }

    /**
     * Called when the task stops. Unlike the other callbacks, this one does nothing unless
     * overridden.
     */
    public void onTaskStopped(Task2 task) {}

    public void onTaskFailed(Task2 task) {
        throw null;
    }
}
