package com.v3d.equalcore.internal.schedule;

import com.j256.ormlite.stmt.QueryBuilder;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;

import java.sql.SQLException;

import k.e.b.a.log.LogUtil;

/**
 * Handles finding tasks
 */
class TaskFinder {

    private final TaskDatabaseHelper databaseHelper;

    TaskFinder(TaskDatabaseHelper pDatabaseHelper) {
        databaseHelper = pDatabaseHelper;
    }

    /**
     * Return the first task from the db whose schedule has the trigger id
     * and starts at or before the given start time
     *
     * @param pStartTime the most recent possible start
     * @param pTriggerId the trigger id
     * @return the task or null if none was found or the table could not be read
     */
    public Task findTask(long pStartTime, int pTriggerId) {
        Task foundTask = null;

        try {
            // The task is joined to its ScheduleCriteria, so only tasks with a matching schedule
            // are found.
            QueryBuilder<Task, ?> query = databaseHelper.getDao(Task.class).queryBuilder();
            QueryBuilder<ScheduleCriteria, ?> innerQuery = databaseHelper.getDao(ScheduleCriteria.class).queryBuilder();

            // Ascending order makes queryForFirst return the earliest start at or before
            // pStartTime, not the latest.
            innerQuery.orderBy("start_timestamp", true)
                    .where()
                    .le("start_timestamp", pStartTime)
                    .and().eq("trigger_id", pTriggerId);

            foundTask = query
                    .join(innerQuery).queryForFirst();
        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", "Cannot access table " + e);
        }
        return foundTask;
    }
}
