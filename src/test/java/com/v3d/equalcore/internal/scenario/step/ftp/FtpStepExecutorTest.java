package com.v3d.equalcore.internal.scenario.step.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.FtpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.base.EQFtpKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.kpi.part.EQFtpKpiPart;
import com.v3d.equalcore.internal.scenario.StepHost;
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
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * FTP step: fetches a file from, and stores one on, an FTP server on this machine (passive
 * mode), and reports the volume and times in its KPI.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class FtpStepExecutorTest extends StepHost {

    private static final int SIZE = 200_000;

    private ServerSocket control;
    private Thread server;
    private volatile long stored;
    private volatile String passReply = "230 logged in";

    @Before
    public void startServer() throws IOException {
        control = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server = new Thread(this::serve);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        control.close();
        server.join(5000);
    }

    /** Serves one session: login, CWD, SIZE, SYST, TYPE, PASV, RETR or STOR, QUIT. */
    private void serve() {
        try (Socket socket = control.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1);
            reply(out, "220 ready");
            ServerSocket data = null;
            String line;
            while ((line = in.readLine()) != null) {
                switch (line.split(" ")[0]) {
                    case "USER": reply(out, "331 password"); break;
                    case "PASS": reply(out, passReply); break;
                    case "CWD": reply(out, "250 ok"); break;
                    case "SIZE": reply(out, "213 " + SIZE); break;
                    case "SYST": reply(out, "215 UNIX Type: L8"); break;
                    case "TYPE": reply(out, "200 binary"); break;
                    case "PASV":
                        data = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                        int port = data.getLocalPort();
                        reply(out, "227 Entering Passive Mode (127,0,0,1," + (port >> 8) + "," + (port & 255) + ")");
                        break;
                    case "RETR":
                        try (Socket transfer = data.accept()) {
                            reply(out, "150 sending");
                            transfer.getOutputStream().write(new byte[SIZE]);
                        }
                        data.close();
                        reply(out, "226 done");
                        break;
                    case "STOR":
                        try (Socket transfer = data.accept()) {
                            reply(out, "150 receiving");
                            InputStream received = transfer.getInputStream();
                            byte[] buffer = new byte[8192];
                            for (int n; (n = received.read(buffer)) > 0; ) {
                                stored += n;
                            }
                        }
                        data.close();
                        reply(out, "226 done");
                        break;
                    case "QUIT": reply(out, "221 bye"); return;
                    default: reply(out, "502 not implemented");
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    private FtpStepConfig step(EQDirection direction) {
        String url = "ftp://127.0.0.1:" + control.getLocalPort() + "/dir/file.bin";
        HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> details = new HashMap<>();
        for (EQNetworkDetailedGeneration generation : EQNetworkDetailedGeneration.values()) {
            details.put(generation, new FtpStepDetailConfig(generation, SIZE / 1000, 20, "user", "secret", direction, url));
        }
        return new FtpStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), direction, false, details, RoamingMode.ON);
    }

    @Test
    public void downloadFetchesTheFile() throws Exception {
        Listener listener = run(step(EQDirection.INCOMING), 30000);

        EQFtpKpiPart part = ((EQFtpKpi) listener.kpi).getFtpKpiPart();
        assertEquals(Integer.valueOf(1), part.getEndId());
        assertEquals(Long.valueOf(SIZE), part.getVolume());
        assertTrue(part.getTransfertTime() >= 0);
    }

    @Test
    public void uploadStoresTheFile() throws Exception {
        Listener listener = run(step(EQDirection.OUTGOING), 30000);

        EQFtpKpiPart part = ((EQFtpKpi) listener.kpi).getFtpKpiPart();
        assertEquals(Integer.valueOf(1), part.getEndId());
        assertEquals(SIZE, stored);
    }

    @Test
    public void failedLoginEndsTheStepWithItsKpi() throws Exception {
        passReply = "530 login incorrect";
        Listener listener = run(step(EQDirection.INCOMING), 30000);

        EQFtpKpiPart part = ((EQFtpKpi) listener.kpi).getFtpKpiPart();
        assertEquals(Integer.valueOf(3), part.getEndId());
        assertEquals(Long.valueOf(0), part.getVolume());
    }
}
