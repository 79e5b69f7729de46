package com.v3d.equalcore.internal.schedule;

import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.schedule.params.TaskCriteria;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.trigger.BaseTrigger;
import k.e.b.a.log.LogUtil;

/**
 * Callback on the execution events of a task run by the <code>TasksRunner</code>
 */
class TaskCallback extends TaskEventListener {

    /**
     * The parent runner
     */
    final TasksRunner runner;

    /**
     * The configuration behind the callback
     */
    final TaskCriteria config;

    /**
     * The job id for retrying purpose
     */
    final int jobId;

    /**
     * Completion block not to execute cancelled tasks
     */
    final TasksRunner.Completion completion;

    /**
     * Create a new instance
     * @param pRunner The parent runner
     * @param pConfig The configuration behind the callback
     * @param pJobId The job id for retrying purpose
     * @param pCompletion Completion block not to execute cancelled tasks
     */
    TaskCallback(TasksRunner pRunner, TaskCriteria pConfig, int pJobId, TasksRunner.Completion pCompletion) {
        super();

        this.runner = pRunner;
        config = pConfig;
        jobId = pJobId;
        completion = pCompletion;
    }

    /**
     * Complete execution
     */
    @Override
    public void onTaskStarted(ExecutableTask task) {
        // Each callback clears runningExecutor under the runner's handler lock so that stop()
        // cannot race with completion.
        synchronized(runner.handler) {
            runner.runningExecutor = null;

            LogUtil.verbose("ACME-TASK-MANAGER", "onTaskDone : " + task);

            // Remove requested start timestamp
            TasksRunner.deleteCriteria(runner, config.getCriteria());

            // Prepare next task
            TasksRunner.rescheduleWith(runner, config, BaseTrigger.getAlternateId(jobId));

            // Now check the completion
            completion.complete(true, false);
        }
    }

    /**
     * Reschedule this task
     */
    @Override
    public void onTaskScheduled(ExecutableTask task, ScheduleCriteria criteria) {
        synchronized(runner.handler) {
            runner.runningExecutor = null;

            LogUtil.verbose("ACME-TASK-MANAGER", "onTaskDone : "+task + ", " +criteria);

            // Reschedule this task (this will take in account the `reschedule` flag)
            onTaskRescheduled(task, criteria, true);
        }
    }

    /**
     * Remove current criteria and reschedule when requested
     */
    @Override
    public void onTaskRescheduled(ExecutableTask task, ScheduleCriteria criteria, boolean reschedule) {
        synchronized(runner.handler) {
            runner.runningExecutor = null;

            LogUtil.verbose("ACME-TASK-MANAGER", "onTaskDone : "+task + ", " +criteria + ", " +reschedule);

            // Remove requested start timestamp
            TasksRunner.deleteCriteria(runner, config.getCriteria());

            // Schedule for the next job
            if (reschedule)
                runner.rescheduleTask(config, criteria, BaseTrigger.getAlternateId(jobId));

            // Call the completion for finalization
            completion.complete(true, false);
        }
    }

    /**
     * On failure
     */
    @Override
    public void onTaskStopped(ExecutableTask task) {
        synchronized(runner.handler) {
            runner.runningExecutor = null;

            LogUtil.verbose("ACME-TASK-MANAGER", "onTaskFailed : "+task);

            // Remove requested start timestamp
            TasksRunner.deleteCriteria(runner, config.getCriteria());

            // Re-schedule after a while;
            TasksRunner.rescheduleFailed(runner, config, BaseTrigger.getAlternateId(jobId));

            // Call the completion for finalization, forcing flag to indicate task success
            completion.complete(true, false);
        }
    }

    /**
     * Interruption
     */
    @Override
    public void onTaskFailed(ExecutableTask task) {
        synchronized(runner.handler) {
            runner.runningExecutor = null;

            LogUtil.verbose("ACME-TASK-MANAGER", "onTaskInterrupted from: " + task);

            // Call the completion for finalization
            completion.complete(true, true);
        }
    }
}
