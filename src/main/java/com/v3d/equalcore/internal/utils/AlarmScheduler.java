package com.v3d.equalcore.internal.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

/**
 * Sets alarms through the {@link AlarmManager} for the task triggers and the survey timeouts, and
 * converts wall clock times to the elapsed realtime clock that their alarms use.
 */
public final class AlarmScheduler {

    private static final AlarmScheduler INSTANCE = new AlarmScheduler();

    private AlarmScheduler() {
    }

    /**
     * The one scheduler of the process.
     */
    public static AlarmScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a wall clock time (ms since the epoch) to the matching {@link SystemClock#elapsedRealtime()} value.
     */
    public long toElapsedRealtime(long wallClockTime) {
        return SystemClock.elapsedRealtime() + (wallClockTime - System.currentTimeMillis());
    }

    /**
     * Sets an alarm of the given {@link AlarmManager} type at the given time (in that type's clock).
     * From API 19 the platform would batch a plain alarm, so it is set as an exact one there.
     */
    public void setAlarm(int type, long triggerAtMillis, PendingIntent operation, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(type, triggerAtMillis, operation);
        } else {
            alarmManager.set(type, triggerAtMillis, operation);
        }
    }

    /**
     * Sets an exact alarm, allowed to fire in doze from API 23, at a wall clock time. For the
     * elapsed realtime types the time is converted to that clock first.
     */
    public void scheduleExact(int type, long wallClockTime, PendingIntent operation, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        long triggerAt = (type == AlarmManager.ELAPSED_REALTIME || type == AlarmManager.ELAPSED_REALTIME_WAKEUP)
                ? toElapsedRealtime(wallClockTime) : wallClockTime;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAt, operation);
        } else {
            setAlarm(type, triggerAt, operation, context);
        }
    }
}
