package com.v3d.equalcore.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.ticket.configuration.Answer;
import com.v3d.android.library.ticket.configuration.Question;
import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.configuration.TicketConfiguration;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.scenario.StepHost;
import com.v3d.equalcore.internal.settings.UrlPair;

import fr.v3d.model.proto.agent.TicketResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The kernel's manager registry, given a configuration with tickets, builds its ticket manager on
 * the engine's server URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HostShadows.ShadowReLinker.class)
public class ManagerRegistryTest extends StepHost {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void ticketCallsReachThePortOfTheEngineUrl() throws Exception {
        List<String> calls = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            calls.add(exchange.getRequestURI().getPath());
            byte[] body = Base64.encode(TicketResponse.newBuilder().setCode(200).build().toByteArray(), Base64.NO_WRAP);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Question question = new Question(10, "What happened?", new ArrayList<>(Collections.singletonList(new Answer(11, "No signal", false, "", null))));
        TicketConfiguration tickets = new TicketConfiguration(new Questionnaire(3, question, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()),
                true, true, null, null, 35, "dqa-step-test");
        reload("ticket_manager", new TicketSettings(tickets, 1, true, RoamingMode.ON),
                new UrlPair(new URL("http://127.0.0.1:" + server.getAddress().getPort()), null));

        AtomicReference<List<DatabaseTicket>> loaded = new AtomicReference<>();
        registry.getTicketManager().updateTickets(loaded::set);
        long end = System.currentTimeMillis() + 10000L;
        while (loaded.get() == null && System.currentTimeMillis() < end) {
            shadowOf(looper).idle();
            Thread.sleep(10);
        }
        assertNotNull(loaded.get());
        assertEquals(Collections.singletonList("/ws/6/ticket/get"), calls);
    }
}
