package com.v3d.equalcore.internal.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.v3d.equalcore.EngineConfigurations;
import com.v3d.equalcore.internal.config.model.HandsFreeConfig;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.merger.full.ManagerConfigMerger;
import com.v3d.equalcore.internal.configuration.server.BaseConfigLoader;
import com.v3d.equalcore.internal.configuration.server.FileConfigLoader;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.internal.task.TaskScheduler;
import com.v3d.equalcore.internal.task.trigger.utils.SchedulerAlarmReceiver;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Tasks from a configuration: the states of a configuration become tasks that are stored and handed
 * to their triggers, as the kernel schedules them once started (TaskManager.scheduleFromConfig). The
 * server tasks (spooler upload ...) come from the merger's states of a configuration whose licence is
 * inactive and wait for a network job; the hands-free detection lies behind the licence check, so
 * its state is given as the merger builds it for a licensed configuration (600 s, technology detail
 * 1, 30 s). Its daily collect is an exact alarm that, once fired, reaches the scheduler's receiver,
 * where the runner finds that task for the trigger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigTaskSchedulingTest {

    private static final String CONFIGURATION = EngineConfigurations.answer("http://localhost/", 0);

    @Test
    public void configurationTasksAreScheduledAndTheAlarmFiresItsTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Files.write(BaseConfigLoader.getConfigFile(app).toPath(), CONFIGURATION.getBytes(StandardCharsets.UTF_8));
        UserSettings userSettings = new UserSettings(app, null, null);
        userSettings.setDataCollectEnabled(true);
        ConfigSnapshot snapshot = new ManagerConfigMerger(new CustomerConfiguration(app), new FileConfigLoader(app).loadConfiguration(),
                userSettings, new ProtectionFilter(-1), new License(null, null, null, null, 0, false, null), SafeModeState.DISABLED).buildConfig();
        snapshot.getEntries().put("hands_free_detection_service", new HandsFreeConfig(true, false, 600, 1, 30));

        TaskDatabaseHelper database = new TaskDatabaseHelper(app);
        TaskScheduler scheduler = new TaskScheduler(app, database, new PermissionChecker(app));
        new TaskInjector(database, new TaskBuilder(), scheduler).injectTasks(new TaskFactory().createTasks(snapshot), true);

        JobInfo upload = null;
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (job.getNetworkType() != JobInfo.NETWORK_TYPE_NONE) {
                upload = job;
            }
        }
        assertNotNull("a network job for the uploads", upload);
        // The network trigger waits for its earliest task, at the latest the spooler's 900 s.
        assertTrue(upload.getMinLatencyMillis() > 0L && upload.getMinLatencyMillis() <= 900000L);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("the daily exact alarm", alarm);
        alarms.fireAlarm(alarm);
        Intent fired = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.v3d.equalone.TaskScheduler.EXACT_ALARM_DOZE", fired.getAction());
        assertEquals(SchedulerAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // What the runner peeks for that trigger: nothing before the alarm's day, the hands-free
        // collect at its time.
        TaskFinder finder = new TaskFinder(database);
        assertNull(finder.findTask(System.currentTimeMillis(), 4020));
        Task task = finder.findTask(System.currentTimeMillis() + 2 * 86400000L, 4020);
        assertNotNull(task);
        assertTrue(task.getTaskEntityConfigurationContent().contains("200"));
    }
}
