/*
 * Shared base for alarm-driven triggers: each subclass supplies an intent action and a request
 * code, and together these identify one broadcast PendingIntent aimed at SchedulerAlarmReceiver.
 * Subclasses call cleanUp before scheduling, so the earlier alarm for that PendingIntent is
 * cancelled, and then build the same PendingIntent again to hand to the alarm service.
 */
package com.v3d.equalcore.internal.task.trigger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.v3d.equalcore.internal.task.trigger.utils.SchedulerAlarmReceiver;
import com.v3d.equalcore.internal.utils.AlarmScheduler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

/**
 * Common super class for Alarm based trigger.
 */

abstract class AlarmTrigger extends BaseTrigger {

    private final String action;
    /**
     * Serves as both the trigger id and the PendingIntent request code, so cancelling and
     * scheduling address the same alarm.
     */
    private final int requestCode;
    final AlarmScheduler scheduler;

    AlarmTrigger(Context context, PermissionChecker permissionChecker, AlarmScheduler scheduler, String action, int requestCode) {
        super(context, permissionChecker);
        this.scheduler = scheduler;
        this.action = action;
        this.requestCode = requestCode;
    }

    @Override
    public void cleanUp() {
        LogUtil.verbose("SDK-TASK-MANAGER", "cleanUp");
        // Rebuilding the intent with the same action and request code matches the one used when
        // scheduling, which lets cancel find it.
        PendingIntent resultIntent = createPendingIntent();
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmMgr != null) {
            alarmMgr.cancel(resultIntent);
        }
    }

    @Override
    public int getId() {
        return requestCode;
    }

    protected PendingIntent createPendingIntent() {
        Intent intent = new Intent(context, SchedulerAlarmReceiver.class);
        intent.setAction(action);
        // Only the immutability flag (required from API 31) is set, so an existing matching
        // PendingIntent is reused rather than replaced.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
