package com.v3d.android.library.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.core.client.Client;
import com.v3d.android.library.ticket.configuration.Answer;
import com.v3d.android.library.ticket.configuration.Question;
import com.v3d.android.library.ticket.configuration.Questionnaire;
import com.v3d.android.library.ticket.configuration.TicketConfiguration;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.android.library.ticket.model.QuestionAnswer;
import com.v3d.android.library.ticket.model.Ticket;

import fr.v3d.model.proto.agent.CancelTicket;
import fr.v3d.model.proto.agent.CreateTicket;
import fr.v3d.model.proto.agent.GetTicket;
import fr.v3d.model.proto.agent.TicketExternalStatus;
import fr.v3d.model.proto.agent.TicketResponse;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tickets against a ticket server of this machine: a ticket is created (POST /ws/6/ticket/create)
 * and stored in the Room database, its new status is fetched (/ws/6/ticket/get) into the
 * database, and a cancel (/ws/6/ticket/cancel) removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketManagerTest {

    private static final String DQA_ID = "0123456789abcdef";

    private HttpServer server;
    private final List<String> calls = new ArrayList<>();
    private volatile String ticketId;
    private volatile int status = 1;
    private volatile byte[] reply;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] data = Base64.decode(URLDecoder.decode(form.substring(form.indexOf("data=") + 5), "UTF-8"), Base64.NO_WRAP);
            if (path.endsWith("/create")) {
                CreateTicket create = CreateTicket.parseFrom(data);
                ticketId = create.getTicketId();
                calls.add(path + " " + create.getDqaId() + " q" + create.getQuestionnaire().getQuestionnaireId());
            } else if (path.endsWith("/get")) {
                calls.add(path + " " + GetTicket.parseFrom(data).getDqaId());
            } else {
                CancelTicket cancel = CancelTicket.parseFrom(data);
                calls.add(path + " " + cancel.getDqaId() + " " + cancel.getTicketId().equals(ticketId));
            }
            TicketResponse response = TicketResponse.newBuilder().setCode(200)
                    .addTickets(fr.v3d.model.proto.agent.Ticket.newBuilder().setTicketId(ticketId).setStatus(status)
                            .setLastUdpateTimestamp((int) (System.currentTimeMillis() / 1000))
                            .setExternalStatus(TicketExternalStatus.newBuilder().setId("s" + status).setLabel("status " + status)))
                    .build();
            byte[] body = reply != null ? reply : Base64.encode(response.toByteArray(), Base64.NO_WRAP);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private final Answer answer = new Answer(11, "No signal", false, "", null);
    private final Question question = new Question(10, "What happened?", new ArrayList<>(Collections.singletonList(answer)));
    private final Questionnaire questionnaire = new Questionnaire(3, question, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void ticketIsCreatedFetchedAndCancelledAndStored() {
        TicketManager manager = newManager();
        assertTrue(createTicket(manager));
        assertEquals("/ws/6/ticket/create " + DQA_ID + " q3", calls.get(0));
        DatabaseTicket stored = manager.getTicket(ticketId);
        assertNotNull(stored);
        assertEquals("s1", stored.getExternalStatus().getIdentifier());

        status = 3;
        AtomicReference<List<DatabaseTicket>> fetched = new AtomicReference<>();
        manager.getTickets((all, updated) -> {
            fetched.set(all);
            return Unit.INSTANCE;
        });
        await(fetched);
        assertEquals("/ws/6/ticket/get " + DQA_ID, calls.get(1));
        assertEquals(DatabaseTicket.TicketStatus.CLOSED, manager.getTicket(ticketId).getStatus());

        AtomicReference<Boolean> cancelled = new AtomicReference<>();
        manager.deleteTicket(manager.getTicket(ticketId), ok -> {
            cancelled.set(ok);
            return Unit.INSTANCE;
        });
        await(cancelled);
        assertEquals("/ws/6/ticket/cancel " + DQA_ID + " true", calls.get(2));
        assertNull(manager.getTicket(ticketId));
    }

    @Test
    public void answerThatIsNotBase64FailsTheTicket() {
        TicketManager manager = newManager();
        reply = "<html>Please sign in</html>".getBytes(StandardCharsets.UTF_8);

        assertEquals(Boolean.FALSE, createTicket(manager));
    }

    /** A manager with a one-question questionnaire, talking to this test's server. */
    private TicketManager newManager() {
        Context context = RuntimeEnvironment.getApplication();
        TicketConfiguration configuration = new TicketConfiguration(questionnaire, true, true, null, null, 35, DQA_ID);
        return new TicketManager(context, configuration,
                new Client("http", "localhost:" + server.getAddress().getPort(), new OkHttpClient()));
    }

    /** Creates a ticket answering the question and returns what the callback was given. */
    private Boolean createTicket(TicketManager manager) {
        AtomicReference<Boolean> created = new AtomicReference<>();
        manager.createTicket(new Ticket(new Date(), new Date(), questionnaire,
                Collections.singletonList(new QuestionAnswer(question, answer)), null,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList()), null, ok -> {
            created.set(ok);
            return Unit.INSTANCE;
        });
        await(created);
        return created.get();
    }

    /** Runs the main looper, where the client hands its results, until the callback has run. */
    private static void await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 10000L;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
