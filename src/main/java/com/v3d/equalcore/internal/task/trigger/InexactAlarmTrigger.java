/*
 * Schedules a wake-up alarm at the criteria's start time through the shared AlarmScheduler, for
 * requests that do not need an exact time.
 */
package com.v3d.equalcore.internal.task.trigger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.utils.AlarmScheduler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

/**
 * {@link AlarmTrigger} to schedule inexact Alarms.
 */
public class InexactAlarmTrigger extends AlarmTrigger {

    InexactAlarmTrigger(Context context, PermissionChecker permissionChecker, AlarmScheduler alarmInfo) {
        super(context, permissionChecker, alarmInfo, "com.v3d.equalone.TaskScheduler.inexactAlarm", 4000);
    }

    @Override
    public boolean accepts(ScheduleCriteria criteria) {
        return !criteria.isExactTimeRequired();

    }

    @Override
    public boolean schedule(ScheduleCriteria criteria) {
        LogUtil.verbose("SDK-TASK-MANAGER", "Inexact alarm requested (" + criteria + ")");
        // The earlier alarm for this action and request code is cancelled before the new one is
        // set, leaving at most one.
        cleanUp();
        PendingIntent resultIntent = createPendingIntent();
        // The scheduler converts the start timestamp to the elapsed-realtime clock that
        // ELAPSED_REALTIME_WAKEUP uses.
        long scheduleTime = scheduler.toElapsedRealtime(criteria.getStartTimestamp());
        scheduler.setAlarm(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduleTime, resultIntent, context);

            LogUtil.debug("SDK-TASK-MANAGER", "Expected alarm in " + (criteria.getStartTimestamp() - System.currentTimeMillis()) + " ms");
            LogUtil.debug("SDK-TASK-MANAGER", "Expected alarm in " + (scheduleTime - SystemClock.elapsedRealtime()) + " ms");

            return true;
        }

}
