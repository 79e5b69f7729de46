package com.v3d.equalcore.internal.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.scenario.serializer.ScenarioData;
import com.v3d.equalcore.internal.schedule.params.ConfigParams;
import com.v3d.equalcore.internal.schedule.params.TaskCriteria;
import com.v3d.equalcore.internal.schedule.params.TaskCriteriaFactory;
import com.v3d.equalcore.internal.serialization.ssm.SsmStepEntitySerializer;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.internal.task.TaskScheduler;
import com.v3d.equalcore.internal.task.config.marker.TaskEntitySerializer;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * A task built from the configuration is stored as JSON and read back into the same criteria,
 * delayed by its interval, so the runner gets back what the configuration asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRoundTripTest {

    @Test
    public void spoolerTaskIsStoredAndReadBackUnchanged() {
        ScheduleCriteria criteria = new ScheduleCriteria();
        criteria.setRequiredNetworkType(1);
        ConfigParams params = new ConfigParams(true, 3600, 7, 30, 40, true, 100, 200, RoamingMode.ON, 5, criteria);

        long before = System.currentTimeMillis();
        Task task = new TaskBuilder().toTask(params, null);
        assertNotNull(task);
        assertEquals(1, task.getTaskEntityIdentifier());
        assertTrue(task.getScheduleBundle().getStartTimestamp() >= before + 3600 * 1000L);

        TaskCriteria read = new TaskCriteriaFactory(new TaskEntitySerializer()).create(task, task.getScheduleBundle());
        ConfigParams back = (ConfigParams) read;
        assertTrue(back.isEnabled());
        assertEquals(3600, back.getFirst());
        assertEquals(7, back.getSecond());
        assertEquals(30, back.getThird());
        assertEquals(40, back.getFourth());
        assertTrue(back.isPassive());
        assertEquals(100, back.getFifth());
        assertEquals(200, back.getSixth());
        assertEquals(RoamingMode.ON, back.getRoamingMode());
        assertEquals(Integer.valueOf(5), back.getIdentifier());
        assertEquals(1, back.getCriteria().getRequiredNetworkType());
    }

    @Test
    public void taskAlreadyDueIsScheduledToRunNow() {
        Application app = RuntimeEnvironment.getApplication();
        TaskDatabaseHelper database = new TaskDatabaseHelper(app);
        TaskScheduler scheduler = new TaskScheduler(app, database, new PermissionChecker(app));
        TaskInjector injector = new TaskInjector(database, new TaskBuilder(), scheduler);
        // A stored spooler task whose start has passed (the device slept through it).
        ScheduleCriteria criteria = new ScheduleCriteria();
        criteria.setRequiredNetworkType(1);
        Task due = new TaskBuilder().toTask(new ConfigParams(true, 3600, 7, 30, 40, true, 100, 200, RoamingMode.ON, 5, criteria), null);
        due.getScheduleBundle().setStartTimestamp(System.currentTimeMillis() - 60000L);
        injector.saveTask(due, false, false);

        // A configuration update reinjects its tasks (none here) and reschedules the stored ones.
        injector.injectTasks(Collections.<TaskCriteria>emptyList(), false);

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(3010);
        assertNotNull(job);
        assertEquals(0L, job.getMinLatencyMillis());
        // What the runner finds for that job when it runs now.
        assertEquals("SPOOLER_TASK", new TaskFinder(database).findTask(System.currentTimeMillis(), 3010).getName());
    }

    @Test
    public void shooterStepWithoutPortalIsReadBack() {
        ShooterStepConfig step = new ShooterStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), new ArrayList<URL>(), new HashMap<String, String>(), null, null, RoamingMode.ON, 7);
        SsmStepEntitySerializer serializer = new SsmStepEntitySerializer();

        ShooterStepConfig back = (ShooterStepConfig) serializer.fromJson(serializer.toJson(step));
        assertNotNull(back);
        assertNull(back.getPortalUrl());
        assertEquals(7, back.getCampaignId());
    }

    @Test
    public void storedScenarioWithUnknownGenerationKeepsItsOtherFilters() {
        // A scenario stored from a newer configuration filters on a generation (9) this build lacks.
        String configuration = "{\"id\":7,\"enabled\":true,\"iteration\":1,\"ignore_cancel\":false,"
                + "\"duration\":60,\"label\":\"night\",\"steps\":[],\"step_filters\":[9,"
                + EQNetworkGeneration.NORM_4G.ordinal() + "],\"step_triggers\":[],\"scheduling_periods\":[],"
                + "\"adaptive_timer\":{},\"random_timer\":{}}";
        Task task = new Task(5, KernelMode.SAMPLING, "night", configuration, new ScheduleCriteria());

        ScenarioData read = (ScenarioData) new TaskEntitySerializer().parseTaskEntity(task);
        assertEquals(7, read.getId());
        assertEquals(1, read.getFilters().size());
        assertEquals(EQNetworkGeneration.NORM_4G, read.getFilters().get(0).getNetworkGeneration());
    }
}
