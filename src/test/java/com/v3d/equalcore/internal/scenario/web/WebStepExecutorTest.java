package com.v3d.equalcore.internal.scenario.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQWebKpi;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.scenario.overlay.OverlayStepService;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

/**
 * Web step in SSM mode: when the overlay service cannot be bound, the step ends with end id 5 on
 * the KPI it started, under the scenario id it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class WebStepExecutorTest extends StepHost {

    @Test
    public void overlayThatDoesNotBindEndsTheStartedKpi() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, OverlayStepService.class));
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            WebStepConfig step = new WebStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                    new GpsConfiguration(), "http://127.0.0.1:" + server.getLocalPort() + "/", 5, RoamingMode.ON);
            Listener listener = new Listener() { };
            executorOf(step).start(EQServiceMode.SSM, listener, 42L, 0);
            await(listener, 15000);

            assertNotNull(listener.kpi);
            EQWebKpi kpi = (EQWebKpi) listener.kpi;
            assertEquals(42L, kpi.getScenarioId());
            assertEquals(Integer.valueOf(5), kpi.getWebKpiPart().getEndId());
            assertEquals("System service didn't start.", kpi.getWebKpiPart().getTerminationCode());
        }
    }
}
