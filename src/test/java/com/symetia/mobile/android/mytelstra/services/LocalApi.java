package com.symetia.mobile.android.mytelstra.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.symetia.mobile.android.mytelstra.services.client.BaseService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A small web API on this machine for the account layer's tests: answers each path with the
 * replies queued for it (the last one repeats), records every request, points the layer at
 * itself through {@link BaseService#BASE_URL_PROPERTY} and gives the host's active network the
 * internet capability that the layer checks before each call.
 */
public class LocalApi {

    /**
     * One request as the server received it.
     */
    public static class Call {
        public final String method;
        public final String uri;
        public final Map<String, List<String>> headers;
        public final String body;

        Call(String method, String uri, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.uri = uri;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    private final HttpServer server;
    private final Map<String, LinkedList<Object[]>> replies = new HashMap<>();
    public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public LocalApi() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(BaseService.BASE_URL_PROPERTY,
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Queues a reply for the path (without query); extra pairs are response headers, and a
     * "Content-Encoding: gzip" pair has the body sent compressed.
     */
    public synchronized LocalApi reply(String path, int status, String body, String... headers) {
        replies.computeIfAbsent(path, k -> new LinkedList<>()).add(new Object[]{status, body, headers});
        return this;
    }

    /**
     * The calls made to the path (without query).
     */
    public List<Call> callsTo(String path) {
        List<Call> result = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.uri.split("\\?")[0].equals(path)) {
                    result.add(call);
                }
            }
        }
        return result;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(BaseService.BASE_URL_PROPERTY);
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String uri = exchange.getRequestURI().toString();
        calls.add(new Call(exchange.getRequestMethod(), uri, new HashMap<>(exchange.getRequestHeaders()),
                bytes.toString("UTF-8")));
        Object[] reply;
        synchronized (this) {
            LinkedList<Object[]> queue = replies.get(exchange.getRequestURI().getPath());
            reply = queue == null ? new Object[]{404, "{}", new String[0]}
                    : queue.size() > 1 ? queue.removeFirst() : queue.getFirst();
        }
        String[] headers = (String[]) reply[2];
        for (int i = 0; i + 1 < headers.length; i += 2) {
            exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        byte[] out = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
        if ("gzip".equals(exchange.getResponseHeaders().getFirst("Content-Encoding"))) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(out);
            }
            out = zipped.toByteArray();
        }
        exchange.sendResponseHeaders((Integer) reply[0], out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
