/*
 * Routes schedule criteria to triggers and keeps criteria rows in step with them. Triggers are
 * built once for a fixed list of ids, and add picks the first one in that order that accepts the
 * criteria. Trigger ids are compared after rounding down to an even number, so a criteria with an
 * odd id reaches the trigger with the even id just below it. add only updates existing rows, while
 * rescheduleAll and commitMissingJobs pass each trigger's earliest stored criteria to its schedule
 * method.
 */
package com.v3d.equalcore.internal.task;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.task.trigger.BaseTrigger;
import com.v3d.equalcore.internal.task.trigger.Trigger;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaskScheduler {

    private final Context context;
    private final TaskDatabaseHelper databaseHelper;
    private final PermissionChecker permissionChecker;
    /**
     * Keeps insertion order, so every loop follows the constructor's order; ids whose trigger
     * could not be created are absent.
     */
    private final Map<Integer, Trigger> triggers = new LinkedHashMap<>();

    public TaskScheduler(Context context, TaskDatabaseHelper helper, PermissionChecker permissionChecker) {
        this.context = context;
        this.databaseHelper = helper;
        this.permissionChecker = permissionChecker;
        triggers.clear();
        // Order matters: 3010 is offered criteria before 3000, and 4020 before 4010 and 4000.
        addTrigger(3010);
        addTrigger(3000);
        addTrigger(4020);
        addTrigger(4010);
        addTrigger(4000);
    }

    /**
     * Picks the earliest start, past or future; null when there is no helper, no row or a database
     * error.
     */
    private ScheduleCriteria findFirstCriteria(int triggerId) {
        try {
            if (databaseHelper != null) {
                QueryBuilder<ScheduleCriteria, ?> queryBuilder = databaseHelper.getDao(ScheduleCriteria.class).queryBuilder();
                queryBuilder.orderBy(ScheduleCriteria.START_TIMESTAMP, true);
                queryBuilder.where().eq(ScheduleCriteria.TRIGGER_ID, triggerId - (triggerId % 2));
                return queryBuilder.queryForFirst();
            }
        } catch (SQLException e) {
            LogUtil.warning("V3D-TASK-MANAGER", "Database error" + e);
        }
        return null;
    }


    /**
     * Only calls cleanUp on each trigger; it schedules nothing itself.
     */
    public void start() {
        for (Trigger trigger : triggers.values()) {
            trigger.cleanUp();
        }
    }

    /**
     * Add a trigger with the given id (if one can be created for it).
     * @param id    Id of desired trigger
     */
    void addTrigger(int id) {
        Trigger trigger = BaseTrigger.create(context, id, permissionChecker);
        if (trigger != null) {
            this.triggers.put(id, trigger);
        }
    }

    public boolean commit(ScheduleCriteria criteria) {
        LogUtil.verbose("V3D-TASK-MANAGER", "commit(" + criteria + ")");

        // E.g. 4021 uses trigger 4020; with no such trigger the result is false and schedule is
        // not called.
        int triggerId = criteria.getTriggerId();
        triggerId = triggerId - (triggerId % 2);
        final Trigger trigger = this.triggers.get(Integer.valueOf(triggerId));

        return trigger != null && trigger.schedule(criteria);

    }

    /**
     * Schedule the given task.
     * <p>
     * Will attempt to find an appropriate trigger, keeping the trigger id if one has already been set.
     * @param criteria  The scheduling criteria.
     * @param reschedule    If the earliest pending criteria of the trigger should be scheduled after the update
     * @return  {@code true} if the task has been correctly scheduled, {@code false} otherwise
     */
    public boolean add(ScheduleCriteria criteria, boolean reschedule) {
        Trigger matchingTrigger = null;
        for (Trigger trigger : this.triggers.values()) {
            if (trigger.accepts(criteria)) {
                matchingTrigger = trigger;
                break;
            }
        }

        if (matchingTrigger == null) {
            LogUtil.warning("V3D-TASK-MANAGER", "Failed to find trigger to commit (" + criteria + ")");
            return false;
        }
        // A trigger id already set is kept even when another trigger accepted the criteria.
        criteria.setTriggerId(criteria.getTriggerId() == 0 ? matchingTrigger.getId() : criteria.getTriggerId());
        LogUtil.verbose("V3D-TASK-MANAGER", "add(" + criteria + ") with trigger id " + matchingTrigger);

        boolean databaseUpdated = false;
        try {
            if (this.databaseHelper != null) {
                // The copy carries the rounded id so the caller's object keeps its own;
                // databaseUpdated turns true whatever row count update returns.
                ScheduleCriteria modelCopy = new ScheduleCriteria(criteria);
                int triggerId = criteria.getTriggerId();
                modelCopy.setTriggerId(triggerId - (triggerId % 2));
                this.databaseHelper.getDao(ScheduleCriteria.class).update(modelCopy);
                databaseUpdated = true;
            }
        } catch (SQLException exception) {
        }


        // A database error or missing helper returns false before any trigger is touched.
        if (!databaseUpdated) {
            LogUtil.warning("V3D-TASK-MANAGER", "Failed to add scheduler for task");
            return false;
        }

        boolean scheduled = false;
        // prefer an earlier pending criteria of the same trigger over the given one
        ScheduleCriteria criteriaSelected = criteria;
        // Without reschedule the row is still saved, but nothing is committed and false is
        // returned.
        if (this.databaseHelper != null && reschedule) {
            try {
                QueryBuilder<ScheduleCriteria, ?> dbQueryBuilder = this.databaseHelper.getDao(ScheduleCriteria.class).queryBuilder();
                dbQueryBuilder.orderBy(ScheduleCriteria.START_TIMESTAMP, true);
                int availableTriggerId = criteria.getTriggerId();
                // Picks the earliest row of the same trigger starting after now but before the
                // given criteria, e.g. rows at now+1h and now+2h beat a new one at now+3h, and
                // now+1h is committed.
                criteriaSelected = dbQueryBuilder.where().lt(ScheduleCriteria.START_TIMESTAMP, criteria.getStartTimestamp())
                        .and()
                        .gt(ScheduleCriteria.START_TIMESTAMP, System.currentTimeMillis())
                        .and().eq(ScheduleCriteria.TRIGGER_ID, availableTriggerId - (availableTriggerId % 2)).queryForFirst();

                if (criteriaSelected != null) {
                    LogUtil.info("V3D-EQ-DB", "More recent task already set, reschedule it : " + criteriaSelected);
                } else {
                    LogUtil.info("V3D-EQ-DB", "No More recent task set, schedule it: " + criteria);
                    criteriaSelected = criteria;
                }
            } catch (SQLException e) {
                criteriaSelected = criteria;
            }

            // Only the in-memory object changes; commit rounds the id again.
            criteriaSelected.setTriggerId(criteria.getTriggerId());
            scheduled = commit(criteriaSelected);
        }

        return scheduled;
    }

    /**
     * Stores the given criteria over its database row, without scheduling anything.
     * @return {@code true} if the row has been updated, {@code false} otherwise
     */
    public boolean updateCriteria(ScheduleCriteria criteria) {
        try {
            if (this.databaseHelper != null) {
                // Success means exactly one row updated, so an id with no row gives false.
                return this.databaseHelper.getDao(ScheduleCriteria.class).update(criteria) == 1;
            }
        } catch (SQLException e) {
            LogUtil.warning("V3D-TASK-MANAGER", "Database error" + e);
        }
        return false;
    }

    public void rescheduleAll() {
        for (Trigger trigger : this.triggers.values()) {
            // The chosen criteria may already have a start time in the past.
            ScheduleCriteria criteria = findFirstCriteria(trigger.getId());
            if (criteria != null) {
                commit(criteria);
            }
        }
    }

    /**
     * Commit missing jobs
     */
    public void commitMissingJobs() {
        LogUtil.verbose("V3D-TASK-MANAGER", "Will try to commit all missing jobs");
        for (Trigger trigger : this.triggers.values()) {
            ScheduleCriteria criteria = findFirstCriteria(trigger.getId());
            if (criteria != null) {
                LogUtil.verbose("V3D-TASK-MANAGER", "commit(" + criteria + ")");

                int triggerId = criteria.getTriggerId();
                triggerId = triggerId - (triggerId % 2);
                final Trigger triggerc = this.triggers.get(Integer.valueOf(triggerId));

                // Unlike rescheduleAll, a trigger with a pending job is skipped, and the result of
                // schedule is ignored.
                if (triggerc != null && !triggerc.hasPendingJob()) {
                    triggerc.schedule(criteria);
                }
            }
        }
    }
}
