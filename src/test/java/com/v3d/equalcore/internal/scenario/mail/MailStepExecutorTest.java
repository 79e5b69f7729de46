package com.v3d.equalcore.internal.scenario.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.MailStepConfig;
import com.v3d.equalcore.internal.kpi.base.EQMailKpi;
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
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Mail step: sends a message with an attachment through an SMTP server on this machine and ends
 * with the mail KPI's end id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class MailStepExecutorTest extends StepHost {

    private ServerSocket smtp;
    private Thread server;
    private final StringBuilder received = new StringBuilder();

    @Before
    public void startServer() throws IOException {
        smtp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server = new Thread(this::serve);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        smtp.close();
        server.join(5000);
    }

    /** Serves one SMTP session and keeps the envelope and message it receives. */
    private void serve() {
        try (Socket socket = smtp.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1);
            reply(out, "220 localhost ready");
            String line;
            while ((line = in.readLine()) != null) {
                String verb = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line;
                switch (verb) {
                    case "EHLO": reply(out, "250 localhost"); break;
                    case "MAIL":
                    case "RCPT": received.append(line).append('\n'); reply(out, "250 ok"); break;
                    case "DATA":
                        reply(out, "354 go on");
                        while (!(line = in.readLine()).equals(".")) {
                            received.append(line).append('\n');
                        }
                        reply(out, "250 queued");
                        break;
                    case "QUIT": reply(out, "221 bye"); return;
                    default: reply(out, "250 ok");
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }

    @Test
    public void sendsTheMessage() throws Exception {
        MailStepConfig step = new MailStepConfig(true, false, new ArrayList<StepTriggerConfig>(), new ArrayList<StepFilterConfig>(),
                new GpsConfiguration(), 20, "", "probe@localhost", "sink@localhost", "step subject", smtp.getLocalPort(),
                "", "127.0.0.1", 3, "probe.bin", "step body", RoamingMode.ON);
        Listener listener = run(step, 30000);

        EQMailKpi kpi = (EQMailKpi) listener.kpi;
        assertTrue(kpi.getMailKpiPart().formatKpi().startsWith("1;"));
        String message = received.toString();
        assertTrue(message.contains("RCPT TO:<sink@localhost>"));
        assertTrue(message.contains("Subject: step subject"));
        assertTrue(message.contains("filename=probe.bin"));
    }
}
