package com.v3d.equalcore.internal.schedule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.schedule.params.TaskCriteria;
import com.v3d.equalcore.internal.schedule.params.TaskCriteriaFactory;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;
import k.e.b.a.log.LogUtil;

import java.sql.SQLException;
import java.util.Date;

/**
 * This class is responsible to run {@link Task tasks} from database
 * taking in account scheduling criteria (while the {@link com.v3d.equalcore.internal.taskcreation.TaskFactory} handles instantiation).<br>
 * TasksRunner objects will take care of re scheduling tasks
 */
public class TasksRunner {

    /**
     * accumulated is true when a task ran to a callback; interrupted stops the peek loop even
     * after a run.
     */
    interface Completion {
        void complete(boolean accumulated, boolean interrupted);
    }

    /**
     * Runner finishing interface
     */
    public interface RunnerCallback {        
        /**
         * Called when a found task is about to run
         * @param pHasSailRun Validity flag of the task criteria
         */
        void onSuccess(boolean pHasSailRun);
        
        /**
         * Called when the run for the job ends
         * @param pIsRetry True if a task has run, false otherwise
         */
        void onFailure(boolean pIsRetry);
    }

    /**
     * Cancellation flag
     */
    private boolean cancelled = false;

    /**
     * Finder instance to facilitate scanning tasks for the given time
     */
    private final TaskFinder taskFinder;

    /**
     * TaskInjector instance used to save and schedule the tasks
     */
    private final TaskInjector callback;

    /**
     * Used here to create {@link TaskCriteria task criteria} from a {@link Task task} and its schedule bundle
     */
    private final TaskCriteriaFactory configBuilder;

    /**
     * The factory used by the runner to get {@link ExecutableTask tasks} from
     */
    private final com.v3d.equalcore.internal.taskcreation.TaskFactory executorFactory;

    /**
     * Instance used to create a {@link Task task} from a {@link TaskCriteria criteria}
     */
    private final TaskBuilder taskFactory;

    /**
     * The database helper instance used to save the re-injected tasks
     */
    private final TaskDatabaseHelper databaseHelper;

    /**
     * The main controller of the kernel
     */
    private final GuardEngine conditions;

    /**
     * The internal thread of the runner
     */
    private final HandlerThread thread;

    /**
     * The hander associated with the runner
     */
    final Handler handler;

    /**
     * A task currently running
     */
    ExecutableTask runningExecutor;

    /**
     * Constructor with required dependencies
     * @param pTaskFinder {@link TaskFinder} instance
     * @param pTaskListener {@link TaskInjector} instance
     * @param pConfigAppender {@link TaskCriteriaFactory} instance
     * @param pConfigTransform {@link com.v3d.equalcore.internal.taskcreation.TaskFactory} instance
     * @param pConfigBuilder {@link TaskBuilder} instance
     * @param pDatabaseHelper Database helper needed to delete the row before rescheduling
     * @param pMaestro Main controller of the kernel checked before running a task
     */
    TasksRunner(TaskFinder pTaskFinder, TaskInjector pTaskListener, TaskCriteriaFactory pConfigAppender, com.v3d.equalcore.internal.taskcreation.TaskFactory pConfigTransform, TaskBuilder pConfigBuilder,
                TaskDatabaseHelper pDatabaseHelper, GuardEngine pMaestro) {

        // The thread starts in the constructor and keeps running until stopThread(); every runner
        // created must eventually be released.
        super();

        this.taskFinder = pTaskFinder;
        this.callback = pTaskListener;
        this.configBuilder = pConfigAppender;
        this.executorFactory = pConfigTransform;
        this.taskFactory = pConfigBuilder;
        this.databaseHelper = pDatabaseHelper;
        this.conditions = pMaestro;

        // Prepare handler
        thread = new HandlerThread("TASKS_RUNNER");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Re schedule given {@link TaskCriteria} instance
     * @param pTask {@link TaskCriteria} instance
     * @param pJobId Job ID
     */
    static void rescheduleWith(TasksRunner pRunner, TaskCriteria pTask, int pJobId) {
        pRunner.rescheduleTask(pTask, null, pJobId);
    }

    /**
     * Delete the given criteria from the database unless the runner is cancelled
     * @param tasksRunner The runner
     * @param scheduleCriteria The criteria to delete
     */
    static void deleteCriteria(TasksRunner tasksRunner, ScheduleCriteria scheduleCriteria) {
        // Once cancelled, criteria rows are kept so that stop() does not alter the stored
        // schedule. A null criteria is ignored.
        if(!tasksRunner.cancelled && scheduleCriteria != null) {

            try {
                int status = tasksRunner.databaseHelper.getDao(ScheduleCriteria.class).delete(scheduleCriteria);
                LogUtil.verbose("ACME-EQ-DB", "criteria deletion status : " + status);
            } catch (SQLException e) {
                LogUtil.info("ACME-EQ-DB", "Failed to delete criteria from DB : " + e.getMessage());
            }
        }
    }

    /**
     * Re-schedule some task that is associated with the given criteria
     * @param pTaskCriteria The task criteria
     * @param pScheduleCriteria The schedule criteria, may be null
     * @param pJobId The job ID
     */
    final void rescheduleTask(TaskCriteria pTaskCriteria, ScheduleCriteria pScheduleCriteria, int pJobId) {
        // cancelled is only reset by runJob, so after stop() every reschedule is dropped until the
        // next job run.
        if (!cancelled) {
            // Create task from criteria
            Task task = taskFactory.toTask(pTaskCriteria, pScheduleCriteria);
            if (task != null) {

                ScheduleCriteria bundle = task.getScheduleBundle();
                if (bundle != null) {
                    // The new task is bound to the given job id, which callers pass as the
                    // alternate of the current one.
                    bundle.setTriggerId(pJobId);
                }

                saveAndRun(task);
            }
        } else {
            LogUtil.debug("ACME-TASK-MANAGER", "Won't reschedule " + pTaskCriteria + " because of runner cancellation");
        }
    }

    /**
     * Removing a task of the same configuration from the database (if any) then save and schedule the given one into the database
     * @param pTask The task to save
     */
    private void saveAndRun(Task pTask) {
        // Remove previous occurrence of the given task from database if any
        try {
            // The old row is deleted first so that saveTask does not leave two rows for the same
            // configuration. A delete failure is only logged and the save still happens.
            databaseHelper.deleteTask(pTask);

        } catch (SQLException e) {
            LogUtil.warning("ACME-TASK-MANAGER", e.getMessage());
        }

        // Save the update tasks list to the database
        // Let's schedule this task
        callback.saveTask(pTask, true, false);
    }

    /**
     * Re-schedule some failed task. This will run from 15 minutes later when its start time is already past.
     * @param config The task criteria
     * @param jobId The job ID
     */
    static void rescheduleFailed(TasksRunner runner, TaskCriteria config, int jobId) {
        if (!runner.cancelled) {
            // Create task from criteria
            Task task = runner.taskFactory.toTask(config, null);
            if (task != null) {

                ScheduleCriteria bundle = task.getScheduleBundle();
                if (bundle != null) {
                    // The retry is only delayed when the start time is already past. Example:
                    // start 1000000, now 1500000 gives 1900000; this can still lie in the past if
                    // the start was far behind.
                    if (bundle.getStartTimestamp() < System.currentTimeMillis()) {
                        // Attempt failed, retry at least in 15 mins
                        bundle.setStartTimestamp(bundle.getStartTimestamp() + 15 * 60 * 1000);
                    }
                    bundle.setTriggerId(jobId);
                }

                runner.saveAndRun(task);
            }
        } else {

            LogUtil.debug("ACME-TASK-MANAGER", "Won't reschedule " + config + " because of runner cancellation");
        }
    }

    /**
     * Stop the Internal Thread
     */
    void stopThread() {
        // Stopping the thread
        thread.quitSafely();
    }
    
    /**
     * Run the job associated with the given job ID
     * @param pJobId The job ID in the database, resulting from job scheduling
     * @param onRunnerCallback {@link TasksRunner.RunnerCallback}
     */
    public void runJob(final int pJobId, final TasksRunner.RunnerCallback onRunnerCallback) {
        // Ask to peek task from associated with this jobId and run for it
        // Current date & scheduled job time (the time the task will run), can be slightly different

        synchronized(handler) {
            // Resetting the cancel flag for this run
            cancelled = false;

            // On the handler
            handler.post(new Runnable() {
                @Override
                public void run() {

                    LogUtil.verbose("ACME-TASK-MANAGER", "Running for " + pJobId);

                    // Debug
                    LogUtil.warning("ACME-TASK-MANAGER", "All TaskConfiguration found: " + databaseHelper.describeTasks());

                    peekAndRun(pJobId, false, new RunnerCallback() {
                        @Override
                        public void onSuccess(boolean pHasSailRun) {
                            // Inform the callback if set
                            if (onRunnerCallback != null)
                                onRunnerCallback.onSuccess(pHasSailRun);
                        }

                        @Override
                        public void onFailure(boolean pIsRetry) {
                            // Inform the callback if set
                            if (onRunnerCallback != null)
                                onRunnerCallback.onFailure(pIsRetry);
                        }

                    });
                }
            });
        }
    }

    /**
     * Peek the first available task for the given trigger ID and run for it. This method is recursive until there is no more availavle task
     * @param pJobId The job ID
     * @param pHasSailRun Whether a task has already run for this job
     * @param pRunnerCallback {@link RunnerCallback} callback
     */
    void peekAndRun(final int pJobId, final boolean pHasSailRun, final RunnerCallback pRunnerCallback) {
        // Prepare task output
        Task task;

        // This method can be recursive when running for more than one time, so we have to always update the current date
        final long now = System.currentTimeMillis();

        LogUtil.debug("ACME-TASK-MANAGER", "Ask to peek task for jobId " + pJobId + " for date " + new Date(now));

        // Peek task for current date & given trigger ID
        task = taskFinder.findTask(now, pJobId - pJobId % 2);

        LogUtil.verbose("ACME-TASK-MANAGER", "Found " + task + " for jobId " + pJobId);

        // We check any associated bundle to build a TaskCriteria
        TaskCriteria tc = null;
        ScheduleCriteria scheduleBundle;
        if (task != null && (scheduleBundle = task.getScheduleBundle()) != null) {
            tc = configBuilder.create(task, scheduleBundle);

            LogUtil.verbose("ACME-TASK-MANAGER", "Did found TaskConfiguration " + tc);
        } else {
            LogUtil.warning("ACME-TASK-MANAGER", "No TaskConfiguration found: " + databaseHelper.describeTasks());
        }

        // Run the task if found
        if (!cancelled && tc != null && conditions.isIdle()) {

            // Prepare the completion
            final Completion completion = new Completion() {
                @Override
                public void complete(boolean accumulated, boolean interrupted) {
                    // Updating the flag to check if a task has run
                    final boolean hasSailRun = accumulated | pHasSailRun;

                    // Check the simple call case
                    if (accumulated && !interrupted) {

                        // Recursive
                        peekAndRun(pJobId, true, pRunnerCallback);
                    } else {

                        // Return the result
                        pRunnerCallback.onFailure(hasSailRun);
                    }
                }
            };

            LogUtil.info("ACME-TASK-MANAGER", "Will run " + tc);

            // Create the task
            runningExecutor = executorFactory.createTask(tc);

            // Prepare the callback
            TaskCallback taskCallback = new TaskCallback(this, tc, pJobId, completion);

            // Execute the task
            if (runningExecutor != null) {

                final boolean wasEnabled = tc.isValid();

                // Notifying the status before entering the body
                pRunnerCallback.onSuccess(wasEnabled);

                // Execute the task
                final TaskExecutor taskExecutor = new TaskExecutor(runningExecutor, taskCallback);

                // Check that we do not call upon the same thread
                final Looper threadLooper = Looper.myLooper();
                // When already on the runner thread the task runs inline so that the recursion
                // keeps its order; from other threads it is posted onto the runner thread.
                if (threadLooper != null && threadLooper.equals(thread.getLooper())) {

                    // Just run it
                    taskExecutor.run();
                } else {

                    // We should post it
                    handler.post(taskExecutor);
                }
            } else {

                // Notifying the status before entering the body
                pRunnerCallback.onSuccess(false);
                // A factory that returns null still completes with accumulated false, which ends
                // the loop instead of retrying the same task forever.
                completion.complete(false, false);
            }
        } else {

            // Call the callback immediately with failure
            pRunnerCallback.onFailure(pHasSailRun);
        }
    }

    /**
     * Stop the runner
     */
    public void stop() {
        // This is the same lock the callbacks hold while clearing runningExecutor, so stop() never
        // stops an executor that has already finished.
        synchronized(handler) {
            LogUtil.debug("ACME-TASK-MANAGER", "Stop TasksRunner");

            // Forcing the cancel flag
            cancelled = true;

            // Stop the running task if any
            if (runningExecutor != null) {
                runningExecutor.stop();
            }
        }
    }
}
