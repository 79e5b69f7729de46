package com.v3d.equalcore.internal.schedule;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.schedule.params.TaskCriteria;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.internal.task.TaskScheduler;

import java.sql.SQLException;
import java.util.List;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteException;

/**
 * Handles the injection of tasks
 */
class TaskInjector {

    private final TaskDatabaseHelper databaseHelper;

    private TaskBuilder taskManager;

    private TaskScheduler scheduler;


    TaskInjector(TaskDatabaseHelper pDatabaseHelper, TaskBuilder pTaskManager, TaskScheduler pScheduler) {
        databaseHelper = pDatabaseHelper;
        scheduler = pScheduler;
        taskManager = pTaskManager;

    }

    public void start() {
        scheduler.start();
    }

    /**
     * inject the given tasks into the local db,
     * then deletes the schedule criteria no longer referenced by any task
     *
     * @param pTriggers {@link List<TaskCriteria>} the tasks to inject in db
     * @param pIsCommit {@code true} if a commit is needed, {@code false} otherwise
     */
    void injectTasks(List<TaskCriteria> pTriggers, boolean pIsCommit) {

        //saving the tasks
        for (TaskCriteria curTaskCriteria : pTriggers) {
            // Criteria that toTask turns into null are skipped silently.
            Task curTask = taskManager.toTask(curTaskCriteria, null);
            if (curTask != null) {
                // Tasks are saved without immediate scheduling; the commit or reschedule at the
                // end covers them all at once.
                saveTask(curTask, false, pIsCommit);
            }

        }


        //cleaning orphaned schedule criteria
        try {
            Dao<ScheduleCriteria, ?> scheduleDao = databaseHelper.getDao(ScheduleCriteria.class);
            DeleteBuilder<ScheduleCriteria, ?> deleteBuilder = scheduleDao.deleteBuilder();
            QueryBuilder<Task, ?> orphanedPendingTasks = databaseHelper.getDao(Task.class)
                    .queryBuilder().selectColumns("schedule_criteria");
            Where<ScheduleCriteria, ?> where = deleteBuilder.where();
            where.notIn("schedule_criteria_id", orphanedPendingTasks);
            int rows = deleteBuilder.delete();
            LogUtil.verbose("V3D-EQ-DB", "Did clean " + rows + " rows from the ScheduleCriteria table");
        } catch (SQLException | net.sqlcipher.SQLException e) {
            LogUtil.warning("V3D-EQ-DB", e.getMessage());
        }
        // A commit only adds jobs missing from the scheduler; otherwise every job is rescheduled.
        if (pIsCommit) {
            scheduler.commitMissingJobs();
        } else {
            scheduler.rescheduleAll();
        }
    }

    /**
     * Inserts pTask into the local db,
     * and links pTask to the scheduler
     *
     * @param pTask       task to save.
     * @param pReschedule if false task will not directly be scheduled
     * @return {@code false} if saving the task failed, {@code true} otherwise
     */
    boolean saveTask(Task pTask, boolean pReschedule, boolean pIsCommit) {

        boolean lIsValid;

        try {
            int dbResult = databaseHelper.saveTask(pTask, pIsCommit);

            // Only a result of exactly 1 registers the schedule; any other result still returns
            // true without scheduling.
            if (dbResult == 1) {
                LogUtil.verbose("TaskInjector", "created or updated Task : " + pTask);

                ScheduleCriteria sc = pTask.getScheduleBundle();

                if (sc != null) {
                    scheduler.add(sc, pReschedule);
                }
            }

            lIsValid = true;
        } catch (SQLiteException | SQLException pE) {
            LogUtil.warning("TaskInjector",
                    "Failed to add Task for reason : " + pE.getMessage());
            lIsValid = false;
        }

        return lIsValid;
    }
}
