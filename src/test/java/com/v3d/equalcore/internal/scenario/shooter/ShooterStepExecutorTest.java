package com.v3d.equalcore.internal.scenario.shooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.anite.client.AniteService;
import com.v3d.equalcore.internal.config.model.GpsCondition;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketTask;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketTaskFactory;
import com.v3d.equalcore.HostShadows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Shooter and scoring steps: choose the best of the mScore servers (one on this machine), run the
 * download against it and report the server's result in the KPI; the remote test server answers
 * a shooter command that fails with its error reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class ShooterStepExecutorTest extends StepHost {

    private static final int SIZE = 100_000;
    private static final String LINE = "IFS,123,2026-12-14 00:00:00,SID42,DL,1000000,a:1,b:2,cubic,4000,2000,"
            + "10,11,0,0,0,AS1,FR,Paris,agent,/shoot?x=1,3,end";

    private ServerSocket server;
    private Thread thread;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        thread = new Thread(this::serve);
        thread.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        thread.join(5000);
    }

    /** An mScore server: the operation sends the file, anything else the result line. */
    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String request = in.readLine();
                int length = 0;
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                for (int i = 0; i < length; i++) {
                    in.read();
                }
                requests.add(request);
                byte[] body = request.contains("/operation") ? new byte[SIZE] : LINE.getBytes(StandardCharsets.ISO_8859_1);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nmScoreURL: chart\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    private HashMap<String, String> parameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("port", String.valueOf(server.getLocalPort()));
        parameters.put("volume", String.valueOf(SIZE));
        parameters.put("timeout", "10000");
        return parameters;
    }

    /** The download ran against the server and the server's result line is in the KPI. */
    private void assertResult(ShooterKpiPart part) {
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /operation?uid=dqa-step-test&test="));
        assertTrue(requests.get(0).contains("&volume=" + SIZE + "&"));
        assertEquals(Integer.valueOf(1), part.getEndId());
        assertEquals("SID42", part.getSid());
        assertEquals(Double.valueOf(2000.0), part.getProtoThroughput());
    }

    @Test
    public void shooterRunsAgainstTheBestServer() throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getLocalPort() + "/shooter");
        ShooterStepConfig step = new ShooterStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), new ArrayList<>(Collections.singletonList(url)), parameters(), null, url, RoamingMode.ON, 1);
        assertResult(((ShooterKpi) run(step, 60000).kpi).getShooterKpiPart());
    }

    @Test
    public void scoringRunsAgainstTheBestServer() throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getLocalPort() + "/scoring");
        ScoringStepConfig step = new ScoringStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), new ArrayList<>(Collections.singletonList(url)), parameters(), null, url, RoamingMode.ON, 1);
        Listener listener = run(step, 60000);
        assertResult(((ScoringKpi) listener.kpi).getShooterKpiPart());
    }

    @Test
    public void socketKilledWhileConnectingSendsNoRequest() throws Exception {
        try (ServerSocket busy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The server's backlog is filled, so the task's connection waits until the server accepts again.
            List<Socket> queued = new ArrayList<>();
            for (Socket filler = new Socket(); ; filler = new Socket()) {
                try {
                    filler.connect(busy.getLocalSocketAddress(), 200);
                    queued.add(filler);
                } catch (SocketTimeoutException full) {
                    filler.close();
                    break;
                }
            }
            // A group of three never has all its tasks settled, so it needs no owner for this one task.
            ShooterSocketGroup group = new ShooterSocketGroup(null, 3, "", EQDirection.INCOMING, SIZE);
            ShooterSocketTask task = new ShooterSocketTaskFactory().createSockets(1, EQDirection.INCOMING, SIZE,
                    "http://127.0.0.1:" + busy.getLocalPort() + "/operation?uid=x", group).get(0);
            new Thread(task).start();
            Thread.sleep(300);
            // The step is stopped while the task connects; its connection then goes through.
            task.kill();
            for (Socket filler : queued) {
                busy.accept().close();
                filler.close();
            }
            busy.setSoTimeout(10000);
            try (Socket accepted = busy.accept()) {
                accepted.setSoTimeout(10000);
                assertEquals(-1, accepted.getInputStream().read());
            }
        }
    }

    @Test
    public void failedShooterCommandGetsTheErrorReply() throws Exception {
        // The SIM is gone, so the step is rejected before its test and its KPI has no sid.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        AniteService service = new AniteService(app, new GpsCondition(true, port, 0, new GpsConfiguration(),
                new URL("http://127.0.0.1:" + server.getLocalPort()), RoamingMode.ON, 1), registry, registry.getProviderManager(), filters, looper);
        service.startManager();
        Socket client = null;
        for (int i = 0; i < 100 && client == null; i++) {
            try {
                client = new Socket("127.0.0.1", port);
            } catch (IOException notYet) {
                Thread.sleep(20);
            }
        }
        client.getOutputStream().write(("GET /?type=shooter&host=127.0.0.1:" + server.getLocalPort() + "&port=" + server.getLocalPort()
                + "&volume=" + SIZE + "&timeout=10000&da_direction=DL&da_service=x HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        InputStream in = client.getInputStream();
        FutureTask<String> reply = new FutureTask<>(() -> new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
        new Thread(reply).start();
        long end = System.currentTimeMillis() + 60000;
        while (!reply.isDone() && System.currentTimeMillis() < end) {
            shadowOf(looper).idle();
            Thread.sleep(10);
        }
        service.stopManager(EQKpiEvents.DQA_STOPPED_OR_KILLED);
        String text = reply.get(1, TimeUnit.SECONDS);
        assertTrue(text, text.startsWith("HTTP/1.1 500 Internal Server Error"));
        assertTrue(text, text.endsWith("\r\n\r\nFailed to run ShooterKpi test"));
    }
}
