package com.v3d.equalcore.internal.scenario.pause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Pause step: counts its seconds down to the scenario, then completes without a KPI. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class PauseStepExecutorTest extends StepHost {

    @Test
    public void countsDownThenCompletes() throws Exception {
        long start = System.currentTimeMillis();
        Listener listener = run(new PauseStepConfig(2, RoamingMode.ON), 10000);

        assertTrue(listener.complete);
        assertNull(listener.kpi);
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(Arrays.asList(2, 1), listener.progress);
    }
}
