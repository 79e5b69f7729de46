package com.v3d.equalcore.internal.scenario.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PingStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQPingKpi;
import com.v3d.equalcore.internal.kpi.part.EQPingKpiPart;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

/**
 * Ping step: measures the TCP connect time to a port on this machine; a closed port ends the
 * step as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class PingStepExecutorTest extends StepHost {

    private EQPingKpiPart ping(int port) throws Exception {
        PingStepConfig step = new PingStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), "http://127.0.0.1:" + port + "/", 5, RoamingMode.ON);
        Listener listener = run(step, 15000);
        EQPingKpiPart part = ((EQPingKpi) listener.kpi).getPingKpiPart();
        return part;
    }

    @Test
    public void connectsToTheServer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            EQPingKpiPart part = ping(server.getLocalPort());
            assertEquals(Integer.valueOf(1), part.getEndId());
            assertEquals("127.0.0.1", part.getIpAdress());
            assertEquals(Integer.valueOf(server.getLocalPort()), part.getPort());
            assertTrue(part.getPingTime() >= 0);
        }
    }

    @Test
    public void closedPortFails() throws Exception {
        int port;
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = server.getLocalPort();
        }
        assertNotEquals(Integer.valueOf(1), ping(port).getEndId());
    }
}
