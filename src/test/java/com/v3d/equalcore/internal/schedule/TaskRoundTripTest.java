package com.v3d.equalcore.internal.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.schedule.params.ConfigParams;
import com.v3d.equalcore.internal.schedule.params.TaskCriteria;
import com.v3d.equalcore.internal.schedule.params.TaskCriteriaFactory;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.internal.task.config.marker.TaskEntitySerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
