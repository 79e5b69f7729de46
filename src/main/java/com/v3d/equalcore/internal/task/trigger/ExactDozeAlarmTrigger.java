/*
 * Schedules an exact wake-up alarm that may fire while the device is idle in doze, for requests
 * that need an exact time and allow doze. It follows the same cancel, rebuild and set order as the
 * other alarm triggers, but it calls AlarmManager directly instead of going through
 * AlarmScheduler.
 */
package com.v3d.equalcore.internal.task.trigger;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.utils.AlarmScheduler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

@TargetApi(23)
public class ExactDozeAlarmTrigger extends AlarmTrigger {

    ExactDozeAlarmTrigger(Context context, PermissionChecker permissionChecker, AlarmScheduler alarmInfo) {
        super(context, permissionChecker, alarmInfo, "com.v3d.equalone.TaskScheduler.EXACT_ALARM_DOZE", 4020);
    }

    @Override
    public boolean accepts(ScheduleCriteria criteria) {
        // The version check guards setExactAndAllowWhileIdle, which schedule uses and which exists
        // only from M.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && criteria.isExactTimeRequired() && criteria.isDozeAuthorized();
    }

    @Override
    public boolean schedule(ScheduleCriteria criteria) {
        LogUtil.debug("SDK-TASK-MANAGER", "Exact Alarm with idle requested (" + criteria + ")");
        cleanUp();
        PendingIntent resultIntent = createPendingIntent();
        long alarmTime = scheduler.toElapsedRealtime(criteria.getStartTimestamp());
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // No alarm is set when the alarm service is unavailable or the platform is older than M.
        if (alarmMgr != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, resultIntent);
        }
        // Logs the gap measured on the wall clock and on the elapsed-realtime clock, which lets
        // the two be compared.
        LogUtil.debug("SDK-TASK-MANAGER", "Expected alarm with idle in " + (criteria.getStartTimestamp() - System.currentTimeMillis()) + " ms");
        LogUtil.debug("SDK-TASK-MANAGER", "Expected alarm with idle in " + (alarmTime - SystemClock.elapsedRealtime()) + " ms");

        return true;
    }
}
