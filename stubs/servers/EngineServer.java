package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.v3d.model.proto.agent.AckMessage;
import fr.v3d.model.proto.agent.CancelTicket;
import fr.v3d.model.proto.agent.CreateTicket;
import fr.v3d.model.proto.agent.CreateTicketMessage;
import fr.v3d.model.proto.agent.GetTicket;
import fr.v3d.model.proto.agent.Ticket;
import fr.v3d.model.proto.agent.TicketExternalStatus;
import fr.v3d.model.proto.agent.TicketResponse;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands for the measurement engine's server (the engine's base URL + /ws/6/...), a plain stand-in
 * that lets the engine's code run and commands nothing: the customer route stores the DQA id it is
 * sent, the configuration route gives a configuration whose licence is always inactive, KPI and
 * trace uploads are kept as received under target/engine-server/, message polls get no message,
 * and the ticket routes keep each DQA id's tickets while the server runs.
 */
public class EngineServer {
    /** The engine's configuration, whose licence is inactive, always. */
    private static final String CONFIGURATION = "<response><configuration>"
            + "<license><licenseactive>false</licenseactive></license>"
            + "<version>1</version><campaignid>1</campaignid><interval>3600</interval><clusterstatus>1</clusterstatus>"
            + "<portalurl>%s</portalurl>"
            + "<gps><enable>true</enable><searchtime>60</searchtime><accuracy>50</accuracy><mode>1</mode><locationtype>0</locationtype></gps>"
            + "<spooler><interval>900</interval></spooler>"
            + "<spoolerlimit><expirationtime>7</expirationtime><maxsizeabsolute>1000</maxsizeabsolute><maxsizerelative>10</maxsizerelative></spoolerlimit>"
            + "<boot><location><interval>600</interval><gps><enable>true</enable><searchtime>30</searchtime><accuracy>100</accuracy><mode>2</mode><locationtype>1</locationtype></gps></location></boot>"
            + "<batteryprotection><enable>true</enable><threshold>20</threshold></batteryprotection><scheduling><enabled>false</enabled></scheduling>"
            + "<datacollect><roamingmode>0</roamingmode></datacollect>"
            + "<comlink><interval>3600</interval></comlink>"
            + "<ticket><enable>false</enable></ticket>"
            + "<smsenrichment><enable>false</enable><gateway></gateway></smsenrichment>"
            + "<wifi><internetserviceprovider>true</internetserviceprovider></wifi>"
            + "<surveys><enable>false</enable></surveys>"
            + "<transitions><transition><id>2</id><priority>1</priority><filter><type>mcc</type><operator>eq</operator><value>208</value></filter></transition></transitions>"
            + "<chainedtests><ocm><enabled>false</enabled></ocm><ssm><enable>false</enable></ssm></chainedtests>"
            + "</configuration></response>";

    private final HttpServer server;
    private final File uploads;
    private final Set<String> dqaIds = ConcurrentHashMap.newKeySet();
    /** Tickets by id, of every DQA id. */
    private final Map<String, Ticket> tickets = new LinkedHashMap<>();
    /** The DQA id of each ticket. */
    private final Map<String, String> ticketOwners = new HashMap<>();

    private EngineServer(HttpServer server, File uploads) {
        this.server = server;
        this.uploads = uploads;
    }

    /** Starts the server on the port given (0 for any free one), keeping uploads under the folder given. */
    public static EngineServer start(int port, File uploads) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EngineServer engine = new EngineServer(server, uploads);
        server.createContext("/", engine::handle);
        server.start();
        return engine;
    }

    /** The base URL, for the engine's setting com.v3d.eqcore.baseUrl. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
        String route = path.startsWith("/ws/6/") ? path.substring(6) : path;
        System.out.println("Engine server: " + exchange.getRequestMethod() + " " + path
                + (route.equals("configuration") ? ", answered with the licence inactive" : ""));
        switch (route) {
            case "customer":
                if (form.get("token") != null) {
                    dqaIds.add(form.get("token"));
                    System.out.println("Engine server: DQA id " + form.get("token") + " registered");
                }
                send(exchange, 200, "");
                break;
            case "configuration":
                send(exchange, 200, String.format(CONFIGURATION, url()));
                break;
            case "kpi":
                keep("kpi", form.getOrDefault("kpiName", "kpi-" + System.currentTimeMillis()), body);
                send(exchange, 200, "<response status=\"ok\"/>");
                break;
            case "trace":
                keep("trace", "trace-" + System.currentTimeMillis() + ".multipart", body);
                send(exchange, 200, "OK");
                break;
            case "message":
                send(exchange, 200, "<response></response>");
                break;
            default:
                if (route.startsWith("ticket")) {
                    byte[] data = Base64.getDecoder().decode(form.getOrDefault("data", ""));
                    send(exchange, 200, Base64.getEncoder().encodeToString(ticket(route, data).toByteArray()));
                } else {
                    send(exchange, 404, "");
                }
        }
    }

    /** The answer of a ticket route to its request message. */
    private synchronized TicketResponse ticket(String route, byte[] data) throws IOException {
        TicketResponse.Builder response = TicketResponse.newBuilder().setCode(200);
        int now = (int) (System.currentTimeMillis() / 1000);
        switch (route) {
            case "ticket/create":
                CreateTicket create = CreateTicket.parseFrom(data);
                Ticket ticket = Ticket.newBuilder().setTicketId(create.getTicketId()).setStatus(1).setLastUdpateTimestamp(now)
                        .setExternalStatus(TicketExternalStatus.newBuilder().setId("open").setLabel("Open")).build();
                tickets.put(ticket.getTicketId(), ticket);
                ticketOwners.put(ticket.getTicketId(), create.getDqaId());
                return response.addTickets(ticket).build();
            case "ticket/get":
                String dqaId = GetTicket.parseFrom(data).getDqaId();
                for (Ticket each : tickets.values()) {
                    if (dqaId.equals(ticketOwners.get(each.getTicketId()))) {
                        response.addTickets(each);
                    }
                }
                return response.build();
            case "ticket/cancel":
                String cancelled = CancelTicket.parseFrom(data).getTicketId();
                tickets.remove(cancelled);
                ticketOwners.remove(cancelled);
                return response.build();
            case "ticket_message/create":
                Ticket of = tickets.get(CreateTicketMessage.parseFrom(data).getTicketId());
                return of == null ? response.setCode(404).build() : response.addTickets(of).build();
            case "ticket_message/ack_receiving":
            case "ticket_message/ack_reading":
                AckMessage.parseFrom(data);
                return response.build();
            default:
                return response.setCode(404).build();
        }
    }

    /** Keeps an upload as received, under uploads/kind/. */
    private void keep(String kind, String name, byte[] body) throws IOException {
        File folder = new File(uploads, kind);
        folder.mkdirs();
        File file = new File(folder, new File(name).getName());
        Files.write(file.toPath(), body);
        System.out.println("Engine server: " + kind + " upload kept in " + file);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                try {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                } catch (IllegalArgumentException notAForm) {
                    // a multipart body (the trace) is kept whole
                }
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
