/*
 * Schedules a wake-up alarm at the criteria's start time through the shared AlarmScheduler, for
 * requests that need an exact time.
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
 * {@link AlarmTrigger} to exactly trigger Alarm.
 */
public class ExactAlarmTrigger extends AlarmTrigger {
    ExactAlarmTrigger(Context context, PermissionChecker permissionChecker, AlarmScheduler alarmInfo) {
        super(context, permissionChecker, alarmInfo, "com.v3d.equalone.TaskScheduler.exactAlarm", 4010);
    }

    @Override
    public boolean accepts(ScheduleCriteria criteria) {
        // Look out for the exactTimeRequired property
        return criteria.isExactTimeRequired();
    }

    @Override
    public boolean schedule(ScheduleCriteria criteria) {
        LogUtil.verbose("SDK-TASK-MANAGER", "Exact Alarm requested (" + criteria + ")");
        // Cancelling first keeps at most one pending alarm for this action and request code.
        cleanUp();
        PendingIntent resultIntent = createPendingIntent();

        // The scheduler converts the start timestamp to the elapsed-realtime clock that
        // ELAPSED_REALTIME_WAKEUP uses; the debug line logs the gap from now in ms.
        long alarmTime = scheduler.toElapsedRealtime(criteria.getStartTimestamp());

        scheduler.setAlarm(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, resultIntent, context);

            LogUtil.debug("SDK-TASK-MANAGER", "Expected alarm in " + (alarmTime - SystemClock.elapsedRealtime()) + " ms");

            return true;
        }

}
