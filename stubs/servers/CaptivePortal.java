package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands for a Wi-Fi hotspot's captive portal (WISPr 1.0), as the app's wispr/ code meets it. A
 * portal catches all plain HTTP of the device; here the device reaches it as its HTTP proxy
 * (http.proxyHost/http.proxyPort; loopback stays direct). While the device is not logged in, each
 * page, the app's connectivity check on ping.example among them, is redirected to the portal's
 * welcome page with its WISPr Redirect message; a login posted with the Wi-Fi credential of an
 * account of the operator's data file logs the device in, and the logoff URL logs it out. Once
 * logged in, the device would reach the Internet, which this machine has not: the ping host's
 * online answer (PingResponse PASS) is given here, and other hosts get 502.
 */
public class CaptivePortal {
    /** The portal's own host name, reached through the portal like any plain-HTTP host. */
    static final String HOST = "portal.example";
    /** The host of the app's connectivity check. */
    static final String PING_HOST = "ping.example";

    private final HttpServer server;
    private final OperatorApi accounts;
    /** The Wi-Fi username that the device is logged in with, null while it is not. */
    private volatile String loggedIn;

    private CaptivePortal(HttpServer server, OperatorApi accounts) {
        this.server = server;
        this.accounts = accounts;
    }

    /** Starts the portal on the port given (0 for any free one), checking logins against accounts. */
    public static CaptivePortal start(int port, OperatorApi accounts) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CaptivePortal portal = new CaptivePortal(server, accounts);
        server.createContext("/", portal::handle);
        server.start();
        return portal;
    }

    /** The host the proxy settings name. */
    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
        String path = uri.getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (HOST.equals(host) && path.equals("/login") && exchange.getRequestMethod().equals("POST")) {
            String username = form.get("UserName");
            boolean accepted = username != null && accounts.acceptsWifiLogin(username, form.get("Password"));
            System.out.println("Portal: login of " + username + (accepted ? " accepted" : " refused"));
            if (accepted) {
                loggedIn = username;
                send(exchange, 200, "text/html", page("<AuthenticationReply><MessageType>120</MessageType>"
                        + "<ResponseCode>50</ResponseCode><LogoffURL>http://" + HOST + "/logoff</LogoffURL></AuthenticationReply>"));
            } else {
                // WISPr's login failed, with the reason code: the password is not the current one of
                // that Wi-Fi login (11910), or the login is not known (invalid credentials, 902).
                send(exchange, 200, "text/html", page("<AuthenticationReply><MessageType>120</MessageType>"
                        + "<ResponseCode>100</ResponseCode><FONResponseCode>" + (accounts.hasWifiLogin(username) ? 11910 : 902)
                        + "</FONResponseCode></AuthenticationReply>"));
            }
        } else if (HOST.equals(host) && path.equals("/logoff")) {
            System.out.println("Portal: logoff of " + loggedIn);
            loggedIn = null;
            send(exchange, 200, "text/html", page("<LogoffReply><MessageType>130</MessageType>"
                    + "<ResponseCode>150</ResponseCode></LogoffReply>"));
        } else if (loggedIn == null && HOST.equals(host) && path.equals("/welcome")) {
            send(exchange, 200, "text/html", page("<Redirect><AccessProcedure>1.0</AccessProcedure>"
                    + "<AccessLocation>stubs-1</AccessLocation><LocationName>Air hotspot</LocationName>"
                    + "<LoginURL>http://" + HOST + "/login</LoginURL><MessageType>100</MessageType>"
                    + "<ResponseCode>0</ResponseCode></Redirect>"));
        } else if (loggedIn == null) {
            exchange.getResponseHeaders().add("Location", "http://" + HOST + "/welcome");
            send(exchange, 302, null, "");
        } else if (PING_HOST.equals(host)) {
            send(exchange, 200, "application/json", "{\"PingResponse\":{\"status\":\"PASS\"}}");
        } else {
            send(exchange, 502, "text/plain", "No Internet on this machine beyond the portal.");
        }
    }

    /** An HTML page carrying the WISPr message in a comment, as portals send it. */
    private static String page(String message) {
        return "<html><body><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?><WISPAccessGatewayParam>"
                + message + "</WISPAccessGatewayParam>--></body></html>";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        if (contentType != null) {
            exchange.getResponseHeaders().add("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
