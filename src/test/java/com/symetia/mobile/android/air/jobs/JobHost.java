package com.symetia.mobile.android.air.jobs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Xml;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.data.DatabaseHelper;
import com.symetia.mobile.android.air.management.EqualOneConnectionManager;
import com.symetia.mobile.android.air.management.ExpiryAlarmManager;
import com.symetia.mobile.android.air.management.ExpiryEventManager;
import com.symetia.mobile.android.air.management.ServiceCache;
import com.symetia.mobile.android.air.management.ServiceManager;
import com.symetia.mobile.android.air.management.UserAccountCache;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wifi.WifiSsidManager;
import com.symetia.mobile.android.air.wispr.SymetiaAirApiManager;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.content.CmsSyncManager;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.services.cms.CmsAttributeStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.SAXParserFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the jobs' tests share: a fresh process for each test, the phone's radio and network as
 * Robolectric's shadows hold them, and a web server on this machine.
 */
public final class JobHost {
    private JobHost() {
    }

    /**
     * On a phone each run of the app is a new process; under Robolectric one JVM runs every test,
     * and the app's singletons would keep the Context (and the preferences, database and Wi-Fi
     * manager) of the test that made them. They are dropped here so that each test gets its own.
     */
    public static void freshProcess() {
        for (Class<?> type : new Class<?>[] {PreferenceStore.class, WifiController.class, WifiSsidManager.class,
                ExpiryEventManager.class, ExpiryAlarmManager.class, ServiceManager.class, ServiceCache.class,
                UserAccountCache.class, UserAccountManager.class, NotificationHelper.class, DatabaseHelper.class,
                CmsSyncManager.class, EqualOneConnectionManager.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(CmsAttributeStore.class, "helper", null);
        ReflectionHelpers.setStaticField(SymetiaAirApiManager.class, "retryCount", 0);
    }

    /**
     * The web API's reply to the Wi-Fi credentials request: one active guest pass (a timed pass of
     * one day) ending at expiry (yyyy-MM-dd'T'HH:mm:ssZ), whose hotspot login is pass-user-1.
     */
    static String credentialsReply(String expiry) {
        return "{\"data\":{\"wifiAccesses\":[],\"wifiCredentials\":[{\"name\":\"pass-user-1\","
                + "\"password\":\"pass-secret\",\"status\":\"ACTIVE\",\"accountingMethods\":[{\"technologyType\":\"TimedPass\","
                + "\"guestPassCode\":\"Timed\",\"serviceIdentifier\":\"svc-1\",\"expiryTime\":\"" + expiry + "\","
                + "\"duration\":{\"value\":1,\"valueUnit\":\"DAY\"}}]}]}}";
    }

    /**
     * Stores the account user@example.com as a login leaves it: with the hotspot credential of the
     * credentials reply given and its details.
     */
    static SurrogateUserAccount storeAccount(Context context, String credentialsReply) {
        BaseResponse<WifiCredentialResponse> reply = GsonProvider.getDefaultGson().fromJson(credentialsReply,
                new TypeToken<BaseResponse<WifiCredentialResponse>>() { }.getType());
        SurrogateCacheDetails details = new SurrogateCacheDetails(reply.getData().getWifiCredentials().get(0));
        SurrogateUserAccount account = new SurrogateUserAccount("user@example.com", "secret1");
        account.setSurrogateUsername(details.getUsername());
        account.setSurrogatePassword(details.getPassword());
        account.setCacheDetails(details);
        account.setRaaAuthCookie(new HttpCookie("raa", "cookie-1"));
        UserAccountManager.getInstance(context).saveAccount(account);
        return account;
    }

    /** The radio as ShadowWifiManager holds it: Wi-Fi on and joined to the network given. */
    public static void joinNetwork(Context context, String ssid, String bssid, int networkId) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(-50);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        ReflectionHelpers.callInstanceMethod(info, "setNetworkId", ReflectionHelpers.ClassParameter.from(int.class, networkId));
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The radio as ShadowWifiManager holds it: Wi-Fi on, joined to no network. */
    public static void leaveNetwork(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(SupplicantState.DISCONNECTED);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Hands the Wi-Fi network to each network request that the app makes (what Android does once
     * the network is up), and runs the main looper, until done says so, for at most 20 seconds.
     */
    static void handNetworkUntil(Context context, BooleanSupplier done) throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(1);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                callback.onAvailable(network);
            }
            Thread.sleep(50);
        }
    }

    /**
     * Android parses XML with its native Expat library, which Robolectric does not load; this
     * shadow of Xml.parse does the same SAX parse (namespaces on) with the JDK's parser.
     */
    @Implements(Xml.class)
    public static class ShadowXml {
        @Implementation
        public static void parse(String xml, ContentHandler handler) throws SAXException {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XMLReader reader = factory.newSAXParser().getXMLReader();
                reader.setContentHandler(handler);
                reader.parse(new InputSource(new StringReader(xml)));
            } catch (IOException | javax.xml.parsers.ParserConfigurationException e) {
                throw new SAXException(e);
            }
        }
    }

    /**
     * A web server on this machine (port 0): it answers each request whose path ends with a
     * registered suffix with that suffix's reply, 404 otherwise, and keeps every request line and
     * body it got.
     */
    static final class Server implements AutoCloseable {
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        private final Map<String, String[]> answers = new LinkedHashMap<>();
        private final HttpServer server;

        Server() throws IOException {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }

        /**
         * Answers requests whose path ends with pathSuffix with the status and body given; for a 3xx
         * status the body is the Location to redirect to.
         */
        Server answer(String pathSuffix, int status, String contentType, String body) {
            answers.put(pathSuffix, new String[] {String.valueOf(status), contentType, body});
            return this;
        }

        /** The base URL of this server, for the settings that point the app at a server. */
        String url() {
            return "http://localhost:" + server.getAddress().getPort();
        }

        int port() {
            return server.getAddress().getPort();
        }

        /** The requests seen so far whose line contains the text, each as "METHOD uri\nbody". */
        List<String> requestsTo(String text) {
            List<String> found = new ArrayList<>();
            synchronized (requests) {
                for (String request : requests) {
                    if (request.split("\n", 2)[0].contains(text)) {
                        found.add(request);
                    }
                }
            }
            return found;
        }

        private void handle(HttpExchange exchange) throws IOException {
            String body = read(exchange.getRequestBody());
            String uri = exchange.getRequestURI().toString();
            requests.add(exchange.getRequestMethod() + " " + uri + "\n" + body);
            String path = exchange.getRequestURI().getPath();
            String[] answer = null;
            for (Map.Entry<String, String[]> entry : answers.entrySet()) {
                if (path.endsWith(entry.getKey())) {
                    answer = entry.getValue();
                }
            }
            boolean redirect = answer != null && answer[0].startsWith("3");
            byte[] out = (answer == null || redirect ? "" : answer[2]).getBytes(StandardCharsets.UTF_8);
            if (redirect) {
                exchange.getResponseHeaders().add("Location", answer[2]);
            } else if (answer != null) {
                exchange.getResponseHeaders().add("Content-Type", answer[1]);
            }
            exchange.sendResponseHeaders(answer == null ? 404 : Integer.parseInt(answer[0]), out.length == 0 ? -1 : out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }
}
