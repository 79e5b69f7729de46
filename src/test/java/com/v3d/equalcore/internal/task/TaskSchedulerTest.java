package com.v3d.equalcore.internal.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.v3d.equalcore.internal.task.trigger.utils.SchedulerAlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A criteria that needs an exact start is scheduled by the exact alarm trigger, and the alarm,
 * once fired, reaches the scheduler's alarm receiver with the action of that trigger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskSchedulerTest {

    @Test
    public void exactCriteriaIsScheduledAndFiredThroughTheAlarmTrigger() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TaskScheduler scheduler = new TaskScheduler(app, null, null);

        ScheduleCriteria criteria = new ScheduleCriteria();
        criteria.setIsExactTimeRequired(true);
        criteria.setStartTimestamp(System.currentTimeMillis() + 60000L);
        criteria.setTriggerId(4010);
        assertTrue(scheduler.commit(criteria));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        long delay = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue("alarm in about one minute, was " + delay, delay > 55000L && delay <= 60000L);

        alarms.fireAlarm(alarm);
        Intent fired = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.v3d.equalone.TaskScheduler.exactAlarm", fired.getAction());
        assertEquals(SchedulerAlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }
}
