package com.v3d.equalcore.internal.scenario.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.HttpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.base.EQHttpKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.scenario.step.http.socket.HttpDownloadTask;
import com.v3d.equalcore.internal.scenario.step.http.socket.HttpKpiListener;
import com.v3d.equalcore.HostShadows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * HTTP throughput step: downloads a file from, and uploads one to, an HTTP server on this
 * machine, and measures volume and throughput in its KPI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class HttpStepExecutorTest extends StepHost {

    private static final int SIZE = 300_000;

    private HttpServer server;
    private final AtomicLong uploaded = new AtomicLong();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file", exchange -> {
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                uploaded.addAndGet(n);
            }
            boolean get = "GET".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, get ? SIZE : 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // The file goes out in ten parts over some 100 ms, so the transfer takes measurable time.
                for (int part = 0; get && part < 10; part++) {
                    out.write(new byte[SIZE / 10]);
                    out.flush();
                    sleep(10);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private HttpStepConfig step(EQDirection direction, int kilobytes) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
        HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> details = new HashMap<>();
        details.put(EQNetworkDetailedGeneration.NORM_4G,
                new HttpStepDetailConfig(EQNetworkDetailedGeneration.NORM_4G, kilobytes, 20, 0, 1, direction, url));
        return new HttpStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), direction, false, details, RoamingMode.ON);
    }

    @Test
    public void downloadMeasuresTheTransfer() throws Exception {
        Listener listener = run(step(EQDirection.INCOMING, SIZE / 1000), 30000);

        EQHttpKpiPart part = ((EQHttpKpi) listener.kpi).getHttpKpiPart();
        assertEquals(Integer.valueOf(1), part.getEndId());
        assertEquals(Long.valueOf(SIZE), part.getVolume());
        assertNotNull(part.getProtoAvgThA());
        assertTrue(part.getProtoAvgThA() > 0);
    }

    @Test
    public void downloadShorterThanConfiguredIsDropped() throws Exception {
        // The server sends 300 kB where 600 kB are configured.
        Listener listener = run(step(EQDirection.INCOMING, 2 * SIZE / 1000), 30000);

        EQHttpKpiPart part = ((EQHttpKpi) listener.kpi).getHttpKpiPart();
        assertEquals(Integer.valueOf(3), part.getEndId());
        assertEquals(Long.valueOf(SIZE), part.getVolume());
    }

    @Test
    public void socketKilledWhileConnectingTransfersNothing() throws Exception {
        // The step is stopped as the socket starts connecting, before it has a socket to close.
        HttpStepDetailConfig detail = step(EQDirection.INCOMING, SIZE / 1000).getDetails(EQNetworkDetailedGeneration.NORM_4G);
        HttpDownloadTask[] task = new HttpDownloadTask[1];
        HttpKpiListener killer = (HttpKpiListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpKpiListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onPartError")) {
                        task[0].kill("");
                    }
                    return null;
                });
        task[0] = new HttpDownloadTask(0, detail, false, detail.getUrl(), killer, System.currentTimeMillis(), registry.getProviderManager());
        task[0].run();

        assertEquals(0, task[0].getTransferredBytes());
    }

    @Test
    public void socketKilledBeforeItRunsTransfersNothing() throws Exception {
        // The step is stopped after its socket thread is started but before that thread runs.
        HttpStepDetailConfig detail = step(EQDirection.INCOMING, SIZE / 1000).getDetails(EQNetworkDetailedGeneration.NORM_4G);
        HttpDownloadTask task = new HttpDownloadTask(0, detail, false, detail.getUrl(), null, System.currentTimeMillis(),
                registry.getProviderManager());
        task.kill("");
        task.run();

        assertEquals(0, task.getTransferredBytes());
    }

    @Test
    public void uploadSendsTheFile() throws Exception {
        Listener listener = run(step(EQDirection.OUTGOING, SIZE / 1000), 30000);

        EQHttpKpiPart part = ((EQHttpKpi) listener.kpi).getHttpKpiPart();
        assertEquals(Integer.valueOf(1), part.getEndId());
        assertTrue(uploaded.get() >= SIZE);
        assertEquals(Long.valueOf(SIZE), part.getVolume());
    }
}
