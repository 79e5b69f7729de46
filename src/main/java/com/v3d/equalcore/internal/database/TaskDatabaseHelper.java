package com.v3d.equalcore.internal.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;

import java.sql.SQLException;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Needed to access and modify the Task_manager DB
 *
 */
public class TaskDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * @param pContext Context reference
	 */
	public TaskDatabaseHelper(Context pContext) {
		// Version 3; moving this number up runs onUpgrade, which clears both task tables.
		super(pContext, "task_manager.db", null, 3, pContext.getResources().getIdentifier("ormlite_config_kpis", "raw", pContext.getPackageName()), EncryptedDatabaseHelper.getPassword());
	}

	/**
	 * Removes and schedule criterias associated to the Task object provided
	 * @param task Task to remove
	 * @return Output of the remove operation
	 * @throws SQLException Exception thrown when Delete operation fail
	 */
	public int deleteTask(final Task task) throws SQLException {
		LogUtil.info("V3D-EQ-DB", "Delete " + task);

		// To delete a Task in DB, we have to delete its reference to a ScheduleCriteria first

		Dao<ScheduleCriteria,Integer> dao = getDao(ScheduleCriteria.class);
		// The schedule criteria row is deleted before the task row, following the rule stated
		// above.
		dao.delete(task.getScheduleBundle());

		Dao<Task,Integer> taskDao = getDao(Task.class);
		DeleteBuilder<Task, Integer> builder = taskDao.deleteBuilder();
		// Tasks are deleted by name, not by id, so every task row sharing this name is removed,
		// and the return value counts all of them.
		builder.where().eq("name", task.getName());
		return builder.delete();
	}
	
	/**
	 * Insert a task consumer in DB
	 * @param task Consumer to insert
	 * @param replace When false, an existing task with the same consumer and name is updated
	 * @return Number of rows created or updated, 0 if nothing was changed
	 * @throws SQLException Exception thrown when Insert operation fail
	 */
	public int saveTask(final Task task, final boolean replace) throws SQLException{
		Dao<Task, Integer> taskDao = getDao(Task.class);
		Task temp;

		try {
			QueryBuilder<Task, Integer> taskQueryBuilder = ((Dao<Task, Integer>) getDao(Task.class)).queryBuilder();
			QueryBuilder<ScheduleCriteria, Integer> scheduleQueryBuilder = ((Dao<ScheduleCriteria, Integer>) getDao(ScheduleCriteria.class)).queryBuilder();

			// Matches on consumer class plus name and keeps only the first hit; the inner join
			// means a task with no schedule criteria row is treated as absent.
			temp = taskQueryBuilder.join(scheduleQueryBuilder).where().eq("consumer_class", task.getConsumerClass()).and().eq("name", task.getName()).queryForFirst();
		}
		catch (SQLException throwable)
		{
			// A failed lookup is logged and treated as "not found", so the code below falls
			// through to create a new row.
			LogUtil.warning("V3D-EQ-DB", throwable.getLocalizedMessage());
			temp = null;
		}

		// Outcomes: no match creates the task; a match with replace false and both schedules
		// present updates it; anything else changes nothing and returns 0.
		if (temp != null) {
			if  (!replace) {
				ScheduleCriteria tempScheduleBundle = temp.getScheduleBundle();
				ScheduleCriteria newScheduleCriteria = task.getScheduleBundle();

				if (newScheduleCriteria != null && tempScheduleBundle != null)
				{
					// Both ids are copied from the stored row so the update targets the existing
					// task and schedule criteria rather than new ones.
					task.setId(temp.getId());
					newScheduleCriteria.setId(tempScheduleBundle.getId());
					return taskDao.update(task);
				}
			}
		} else {
			return taskDao.create(task);
		}
		return 0;
	}
	
	/**
	 * Extract a text representation of the Tasks stored in DB
	 * @return Text representation of the tasks
	 */
	public String describeTasks() {

		try {			
			QueryBuilder<ScheduleCriteria, Integer> scheduleQueryBuilder = ((Dao<ScheduleCriteria, Integer>) getDao(ScheduleCriteria.class)).queryBuilder();
			
			scheduleQueryBuilder.selectColumns("start_timestamp", "network_type");
			// Tasks are listed by trigger, then by start time, both ascending.
			scheduleQueryBuilder = scheduleQueryBuilder.orderBy("trigger_id", true).orderBy("start_timestamp", true);
			QueryBuilder<Task, Integer> taskQueryBuilder = ((Dao<Task, Integer>) getDao(Task.class)).queryBuilder();
			taskQueryBuilder = taskQueryBuilder.selectColumns("name", "schedule_criteria").join(scheduleQueryBuilder);
			
			return "Task: {" + taskQueryBuilder.query() + "}";
		} catch (SQLException | net.sqlcipher.SQLException excp) {
			return "Failed to retrieve information";
		}
	}
	
	@Override
	public void close() {
		// Call parent
		super.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		
		// Create table related to Task
		try {
			LogUtil.info("V3D-EQ-DB", "Create Task table");
			TableUtils.createTable(getConnectionSource(), Task.class);
		} catch (Exception excp) {
			LogUtil.warning("V3D-EQ-DB", "Failed to create Task" + excp);
		}

		// Create table related to ScheduleCriteria
		try {
			LogUtil.info("V3D-EQ-DB", "Create ScheduleCriteria table");
			TableUtils.createTable(getConnectionSource(), ScheduleCriteria.class);
		} catch (Exception excp) {
			LogUtil.warning("V3D-EQ-DB", "Failed to create ScheduleCriteria" + excp);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		LogUtil.verbose("V3D-EQ-DB", "Upgrade Tasks DB from version " + oldVersion + "  to version " + newVersion);

		try {
			LogUtil.info("V3D-EQ-DB", "Upgrade Task Table");

			// On upgrade both tables are dropped, with errors ignored, and then rebuilt empty, so
			// all stored tasks are lost on a version change.
			TableUtils.dropTable(connectionSource, Task.class, true);
			TableUtils.dropTable(connectionSource, ScheduleCriteria.class, true);

		} catch (net.sqlcipher.SQLException excp) {
			LogUtil.warning("V3D-EQ-DB", "Failed to upgrade TaskManager Tables" + excp);
		} catch (SQLException excp) {
			LogUtil.warning("V3D-EQ-DB", "Failed to upgrade TaskManager Tables" + excp);
		}

		// Recreate complete table
		onCreate(database, connectionSource);
		
	}

}
