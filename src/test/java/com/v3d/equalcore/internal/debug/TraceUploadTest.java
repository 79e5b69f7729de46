package com.v3d.equalcore.internal.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.HandlerThread;

import com.sun.net.httpserver.HttpServer;
import com.v3d.equalcore.internal.StateCallback;
import com.v3d.equalcore.internal.config.model.EndpointState;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.settings.UrlPair;

import k.e.b.a.log.LogUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The engine's debug manager, built as its manager factory builds it with a verbose log level,
 * writes the engine's log under files/logs; asked for the logs, it rolls and zips them and posts
 * the archive to {baseUrl}/ws/6/trace on a server of this machine, then drops it once the server
 * says OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TraceUploadTest {

    private HttpServer server;

    @After
    public void stopServer() {
        System.clearProperty(CustomerConfiguration.BASE_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void loggedLinesAreZippedPostedToTraceAndDroppedOnOk() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> contentType = new AtomicReference<>();
        AtomicReference<byte[]> body = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            body.set(readAll(exchange.getRequestBody()));
            byte[] reply = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        URL base = new URL("http://localhost:" + server.getAddress().getPort());
        System.setProperty(CustomerConfiguration.BASE_URL_PROPERTY, base.toString());

        Context context = RuntimeEnvironment.getApplication();
        CustomerConfiguration customer = new CustomerConfiguration(context);
        new LicenseWriter(context).saveLicense2(new License("0123456789abcdef", "cluster-1", base, "air", 1, false, "1.0"));
        ServiceRegistry services = new ServiceRegistry(new UrlPair(customer.getBaseUrl(), null), customer,
                new LicenseLoader(context, customer));
        HandlerThread engineThread = new HandlerThread("engine");
        engineThread.start();
        EQDebugManager manager = new EQDebugManager(context, new EndpointState(true, 3600, 1, null),
                new CounterSet().getDebugExecutor(), services, null, new WeakReference<StateCallback>(null),
                engineThread.getLooper());
        manager.startManager();

        LogUtil.info("V3D-EQ-TEST", "trace line 42");
        File logs = new File(context.getFilesDir(), "logs");
        assertTrue(new File(logs, "current_log.log").length() > 0);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> error = new AtomicReference<>();
        manager.registerDebugListener(new DebugListener() {
            public void onSuccess() { done.countDown(); }
            public void onError(EQTechnicalException e) { error.set(e); done.countDown(); }
            public void onFunctionalError(EQFunctionalException e) { error.set(e); done.countDown(); }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
        engineThread.quit();
        assertNull(error.get());

        assertEquals("POST /ws/6/trace", path.get());
        Map<String, String> form = multipart(body.get(), contentType.get());
        assertEquals("com.v3d.equalcore", form.get("application"));
        assertEquals("cluster-1", form.get("device"));
        assertEquals("android", form.get("platform"));
        assertEquals(base + "/ws/6/trace", form.get("server"));
        // The file part is the zip of the rolled log, which holds the logged line.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(form.get("file").getBytes(StandardCharsets.ISO_8859_1)))) {
            ZipEntry entry = zip.getNextEntry();
            assertTrue(entry.getName().endsWith(".log"));
            assertTrue(new String(readAll(zip), StandardCharsets.UTF_8).contains("[I][V3D-EQ-TEST] trace line 42"));
        }
        // Once the server says OK, neither the rolled log nor its archive is left.
        assertEquals(0, new File(logs, "rolled").listFiles().length);
        assertEquals(0, new File(logs, "outbox").listFiles().length);
    }

    /** Parts of a multipart/form-data body, by name (bytes kept as ISO-8859-1 characters). */
    private static Map<String, String> multipart(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, String> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headersEnd < 0 || nameAt < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            parts.put(name, part.substring(headersEnd + 4, part.length() - 2));
        }
        return parts;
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
