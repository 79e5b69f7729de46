package com.v3d.equalcore.internal.confupdate.task;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.v3d.equalcore.EngineConfigurations;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.transition.ConfigBuilder;
import com.v3d.equalcore.internal.transition.GpsLocationCache;
import com.v3d.equalcore.internal.transition.TransitionChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The configuration update task, built as the task factory builds it for the update's state, runs
 * one update against the engine's server and tells the task runner how it ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = HostShadows.ShadowReLinker.class)
public class ConfigUpdateTaskTest extends StepHost {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void storedConfigurationEndsTheTaskAsDone() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = EngineConfigurations.answer(url, 1).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ClusterState state = new ClusterState(true, 3600, "air", new URL(url), new ArrayList<>(), -1L, -1, -1, false, false,
                false, ClusterStatus.MASTER, RoamingMode.ON, -1, -1);
        ConfigUpdateScheduler scheduler = new ConfigUpdateScheduler(app, new CounterSet().getCounterD(), state,
                new TransitionChecker(new ConfigBuilder(app, registry.getProviderManager(), registry), GpsLocationCache.getInstance()),
                new CustomerConfiguration(app), registry.getProviderManager(), registry.getDataStore(),
                new PendingKpiCounter(app, app.getCacheDir()), filters);

        StringBuilder outcome = new StringBuilder();
        new ConfigUpdateTask(scheduler, configuration, registry)
                .executeTask(new TaskEventListener() {
                    public void onTaskStarted(ExecutableTask task) { outcome.append("done"); }
                    public void onTaskFailed(ExecutableTask task) { outcome.append("interrupted"); }
                });

        assertEquals("done", outcome.toString());
    }
}
