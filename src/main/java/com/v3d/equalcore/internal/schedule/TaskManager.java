package com.v3d.equalcore.internal.schedule;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.confupdate.event.ConfigResult;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelHandler;
import com.v3d.equalcore.internal.manager.Releasable;
import com.v3d.equalcore.internal.task.config.marker.TaskEntitySerializer;
import com.v3d.equalcore.internal.schedule.params.MonitoringTaskConfig;
import com.v3d.equalcore.internal.schedule.params.TaskCriteriaFactory;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.internal.task.TaskScheduler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

import java.sql.SQLException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * This class is the main handler of all task related operations.
 * It has the responsibility to start, stop, launch tasks of any kind<br>
 * Dependency injection is performed for any tasks that needs to be run.
 */
public class TaskManager implements Observer, Releasable {

    /**
     * Task-runner business logic
     */
    private TasksRunner mRunner;

    /**
     * Database shortcut
     */
    private final TaskDatabaseHelper databaseHelper;

    /**
     * TaskBuilder instance use to create {@link Task task} from {@link MonitoringTaskConfig task config}
     */
    private TaskBuilder taskFactory;

    /**
     * Instance handling the conversion from a {@link ConfigSnapshot configuration} to {@link Task task entities}
     */
    private final TaskFactory criteriaConverter;

    /**
     * Instance handling {@link JobScheduler}
     */
    private final TaskScheduler taskScheduler;

    /**
     * Instance handling task injection (save, cancel, etc.)
     */
    private TaskInjector taskQueue;

    /**
     * TaskFinder instance used through the lifecycle to retrieve the data from the database
     */
    private final TaskFinder taskFinder;

    /**
     * Instance which contains the logic for creating tasks criteria
     */
    private TaskCriteriaFactory configConverter;

    /**
     * The handler associated with the manager
     */
    private KernelHandler mHandler;

    /**
     * Kernel mode
     */
    private final KernelMode kernelMode;

    /**
     * Main maestro
     */
    private GuardEngine conditions;

    /**
     * Main context
     */
    private final Context context;

    /**
     * The configuration manager observed for updates
     */
    private ConfigurationManager observable;


    /**
     * Create a new {@link TaskManager} instance with given injected dependencies and default configuration
     * @param pDatabaseHelper ORMLite database helper instance
     * @param pContext App context (or service context)
     * @param pContextManager Configuration manager instance
     * @param pConfigHelper Helper given to the task scheduler
     * @param pKernelMode Kernel mode
     * @param pKernelHandler Handler used to dispatch runs
     */
    public TaskManager(TaskDatabaseHelper pDatabaseHelper, Context pContext, ConfigurationManager pContextManager,
                       PermissionChecker pConfigHelper, KernelMode pKernelMode, KernelHandler pKernelHandler) {

        // Database
        this.databaseHelper = pDatabaseHelper;

        this.context = pContext;
        this.kernelMode = pKernelMode;
        this.mHandler = pKernelHandler;

        this.taskFactory = new TaskBuilder();
        this.criteriaConverter = new TaskFactory();
        this.taskScheduler = new TaskScheduler(pContext, pDatabaseHelper, pConfigHelper);
        this.taskQueue = new TaskInjector(pDatabaseHelper, this.taskFactory, taskScheduler);
        this.taskFinder = new TaskFinder(pDatabaseHelper);

        this.configConverter = new TaskCriteriaFactory(new TaskEntitySerializer());

        // Main controller
        this.observable = pContextManager;
        // The engine is read once here; later changes to the manager's update manager are not
        // picked up, and the runner gets this same instance.
        this.conditions  = observable.getGuardEngine();

        // Registering in the constructor means update() can fire before initialize(); the runner
        // null checks in update() and dispatchRun() cover that window.
        this.observable.addObserver(this);
    }

    /**
     * Remove all rows from tables {@link Task} and {@link ScheduleCriteria}
     */
    public void clearAll() {
        // Rows are wiped but the system job scheduler is left as is; taskQueue.start() then
        // rebuilds scheduling from the now empty tables.
        LogUtil.warning("ACME-TASK-MANAGER", "clear all");

        // Remove all rows
        clearTables();

        // Start to schedule again
        taskQueue.start();
    }

    /**
     * Gets the first met @ScheduleCriteria associated with the given triggerId, then makes sure its
     * next execution time is at least 15 min from now and update it in the DB.
     * @param triggerId The trigger id we want to postpone
     */
    public void postponeTrigger(final int triggerId) {
        // 15 * 60 * 1000 = 900000 ms. With now at 1000000, a criteria starting at 500000 moves to
        // 1900000, while one at 3000000 stays.
        final long POSTPONE_DELAY_MILLIS = 15 * 60 * 1000;
        final long newTriggerTime = System.currentTimeMillis() + POSTPONE_DELAY_MILLIS;
        ScheduleCriteria firstCriteria = null;

        // Get the first met @ScheduleCriteria associated with triggerId from DB
        try {
            QueryBuilder<ScheduleCriteria, ?> queryBuilder = databaseHelper.getDao(ScheduleCriteria.class).queryBuilder();

            // Ascending start time, so queryForFirst returns the earliest criteria for this
            // trigger; ties have no defined order.
            queryBuilder.orderBy("start_timestamp", true).where().eq("trigger_id", triggerId);

            firstCriteria = queryBuilder.queryForFirst();

        } catch (Exception e) {
            // On any query failure firstCriteria stays null and nothing is postponed; the caller
            // is not told.
            LogUtil.warning("ACME-EQ-DB", "Failed to retrieve the first met criteria for trigger id " + triggerId);
        }

        // Postpone the @ScheduleCriteria start-date to at least 15min from now
        if (firstCriteria != null) {
            // Math.max only ever pushes the start later, never earlier.
            firstCriteria.setStartTimestamp(Math.max(newTriggerTime, firstCriteria.getStartTimestamp()));

            taskScheduler.updateCriteria(firstCriteria); // Update @ScheduleCriteria in DB
        }
    }

    /**
     * Execution a specific JobId
     * @param jobId The job id to execute
     * @param onRunnerCallback Callback triggered on completions
     * @see {@link TasksRunner.RunnerCallback}
     */
    public void dispatchRun(final int jobId, final TasksRunner.RunnerCallback onRunnerCallback) {
        // Runs on the kernel handler's thread. If initialize() has not run yet, the job is dropped
        // silently and the callback is never invoked.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mRunner is checked inside the posted runnable so that a runner created after
                // posting is still used.
                if (mRunner != null) {
                    mRunner.runJob(jobId, onRunnerCallback);
                }
            }
        });
    }

    /**
     * Initialize the manager task
     * @param pTasksFactory Factory used by the runner to create the executable tasks
     */
    public void initialize(com.v3d.equalcore.internal.taskcreation.TaskFactory pTasksFactory) {
        // Prepare the runner
        mRunner = new TasksRunner(taskFinder, taskQueue, configConverter, pTasksFactory, taskFactory, databaseHelper, conditions);

        // Debug
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Debug pending Jobs
            JobScheduler mJobsScheduler = (JobScheduler) context.getSystemService(
                    Context.JOB_SCHEDULER_SERVICE);
            // getSystemService may return null on some devices, so the pending job dump is skipped
            // rather than failing.
            if (mJobsScheduler != null) {
                List<JobInfo> pendingJobs = mJobsScheduler.getAllPendingJobs();
                for (JobInfo pendingJob : pendingJobs) {
                    LogUtil.verbose("ACME-TASK-MANAGER", "Initialize TaskManager , Found Pending Job : " + pendingJob.getId()
                            + " latency min = " + pendingJob.getMinLatencyMillis()
                            + " latency max = " + pendingJob.getMaxExecutionDelayMillis()
                            + " isPersisted? : " + pendingJob.isPersisted());
                }
            }
        }
    }

    /**
     * Schedule some {@link Task task} from a full configuration set.
     * @param payload {@link ConfigSnapshot} containing the configuration
     */
    public void scheduleFromConfig(ConfigSnapshot payload) {
        // Perform a full scheduling
        taskQueue.injectTasks(criteriaConverter.createTasks(payload), true);
    }

    /**
     * Remove all rows from {@link Task} and {@link ScheduleCriteria} tables.<br>
     *     <b>Warning</b> scheduler will be untouched. Please see {@link TaskScheduler}
     */
    public void clearTables() {
        // Task rows are cleared before ScheduleCriteria rows; if the first clear throws, the
        // second is skipped and the tables may be left partly cleared.
        ConnectionSource cs = databaseHelper.getConnectionSource();

        try {
            // Clear all rows from Task table
            TableUtils.clearTable(cs, Task.class);

            // Clear all rows from ScheduleCriteria table
            TableUtils.clearTable(cs, ScheduleCriteria.class);

        } catch (SQLException e) {
            LogUtil.warning("ACME-EQ-DB", "Database error " + e);
        }
    }

    /**
     * Enter in safe-mode. <br>
     * Clears the tables and schedules the configuration update task only
     * @param payload Configuration containing the configuration update manager entry
     */
    public void startSafeMode(ConfigSnapshot payload) {
        LogUtil.info("ACME-TASK-MANAGER", "startSafeMode()");

        // Reset tables first
        clearTables();

        // Get the extended cluster state associated with the configUpdate manager
        ClusterState clusterState = (ClusterState) payload.getEntry("update_configuration_manager");

        MonitoringTaskConfig monitorConfig = null;
        if (clusterState != null) {
            // The id doubles as a latency in seconds: id 30 gives a minimum latency of 30 * 1000 =
            // 30000 ms. An id of 0 or less takes the blank-config branch.
            if (clusterState.getId() > 0) {
                // Create a criteria for scheduling
                ScheduleCriteria criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(clusterState.getId() * 1000);
                criteria.setIsExactTimeRequired(false);
                // No exact time is required and a network type of 1 is requested for the
                // configuration update run.
                criteria.setRequiredNetworkType(1);

                // We create a TaskConfig from the received cluster state
                monitorConfig = new MonitoringTaskConfig(clusterState.isEnabled(), clusterState.getId(), clusterState.getName(),
                        clusterState.getUrl(), clusterState.getMembers(), clusterState.getTimestamp(), clusterState.getWidth(),
                        clusterState.getHeight(), clusterState.isVisible(), clusterState.isConfUrlForceHttp(), clusterState.isLocked(),
                        clusterState.getLevel(), clusterState.getStatus(), clusterState.getRoamingMode(), clusterState.getRank(),
                        criteria);
            } else {
                // In case of an invalid ID, we create a blank emptyTask
                monitorConfig = new MonitoringTaskConfig();
            }

            // Add emptyTask if not null
            Task emptyTask = taskFactory.toTask(monitorConfig, null);
            // toTask may return null, for example with the blank config; in that case nothing is
            // saved and safe mode leaves the tables empty.
            if (emptyTask != null) {
                LogUtil.verbose("ACME-TASK-MANAGER", "add task");

                ScheduleCriteria emptyCriteria = emptyTask.getScheduleBundle();
                if (emptyCriteria != null) {
                    // The latency set above is overridden to 0 on the stored bundle, so the task
                    // is due immediately. Without a bundle the task is not saved.
                    emptyCriteria.setMinimumLatency(0);
                    // Save it to the database
                    taskQueue.saveTask(emptyTask, (kernelMode == KernelMode.FULL), true);
                }
            }
        }
    }

    /**
     * Stop the runner.
     * Stopping the runner means that tasks scheduled won't be executed.
     */
    public void stopRunner() {
        // Cancel the runner
        if (mRunner != null) {
            // stop() only cancels the current run; the runner thread stays alive so that later
            // runJob calls still work.
            mRunner.stop();
        }
    }

    /* (non-Javadoc)
     * @see com.v3d.equalcore.internal.manager.Releasable#release()
     */
    @Override
    public void release() {
        // Stop listener
        observable.deleteObserver(this);

        // Stopping the runner
        if (mRunner != null) {
            // quitSafely lets already queued messages finish. After this, posts to the runner's
            // handler are ignored.
            mRunner.stopThread();
        }
    }

    /* (non-Javadoc)
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    @Override
    public void update(Observable source, Object data) {
        LogUtil.warning("ACME-TASK-MANAGER", "update received " + data);

        try {
            // In FULL mode the filter is null and every task is deleted; in other modes only tasks
            // whose consumer_class equals the mode name are deleted.
            final KernelMode mode = (kernelMode != KernelMode.FULL)? kernelMode:null;

            // Build query for retrieving tasks
            QueryBuilder<Task, ?> qb = databaseHelper.getDao(Task.class).queryBuilder();
            // Insert where clause in case of partial mode
            if (mode != null) {
                qb.where().eq("consumer_class", mode.name());
            }

            // Run query
            List<Task> tasks = qb.query();

            // Rows are deleted one by one through deleteTask so that the helper's own deletion
            // logic runs, and i sums the rows each call reports.
            int i = 0;
            for (Task task: tasks) {

                int delCount = databaseHelper.deleteTask(task);
                i += delCount;
            }

            LogUtil.info("ACME-TASK-MANAGER", "Did delete " + i + "tasks from DB");
        } catch (SQLException e) {
            // A query failure does not abort the update: the config result below is still handled,
            // possibly on top of old rows.
            LogUtil.warning("ACME-TASK-MANAGER", e.getLocalizedMessage());
        }

        if (data instanceof ConfigResult) {

            ConfigResult config = (ConfigResult) data;
            // Code 4 means stop and clear; any other code reinjects tasks from the payload without
            // a full reschedule (false).
            if (config.getCode() != 4) {
                taskQueue.injectTasks(criteriaConverter.createTasks(config.getPayload()), false);
            } else {
                // Stop the runner
                if (mRunner != null) {
                    // The runner is stopped before clearAll so that completions from an in-flight
                    // task see cancelled and do not re-save rows into the cleared tables.
                    mRunner.stop();
                }

                // Clear started tasks & stop
                clearAll();
            }
        }
    }
}
