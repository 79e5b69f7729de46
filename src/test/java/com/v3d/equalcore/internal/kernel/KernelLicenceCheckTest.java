package com.v3d.equalcore.internal.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.inpc.server.EQualOneService;
import com.v3d.equalcore.internal.EQKernel;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.agent.AgentInformation;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.license.DqaCallback;
import com.v3d.equalcore.EngineConfigurations;
import com.v3d.equalcore.HostShadows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The engine's licence check: the kernel, started from its service and pointed at a server of this
 * machine (com.v3d.eqcore.baseUrl), registers its DQA id with the server's customer route and takes
 * the server's configuration, whose licence is inactive; start is then refused and the public status
 * says why (2: initialized, licence not active).
 */
@RunWith(RobolectricTestRunner.class)
// Own sandbox: the engine's process-wide singletons start fresh, as in a new engine process.
@Config(application = Application.class, shadows = {HostShadows.ShadowReLinker.class,
        HostShadows.ShadowTetheringManager.class},
        instrumentedPackages = "com.v3d.equalcore.internal.license")
public class KernelLicenceCheckTest {

    private HttpServer server;
    /** Form of each request, by method and path. */
    private final Map<String, Map<String, String>> requests = new HashMap<>();

    private String configuration() {
        return EngineConfigurations.answer(baseUrl(), 1);
    }

    private String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Records the kernel's state callbacks. */
    static class Listener implements EQServiceStateListener {
        final CountDownLatch resumed = new CountDownLatch(1);

        public void onServiceStarted() { }
        public void onServiceStopped() { }
        public void onServicePaused() { }
        public void onServiceModeChanged(int newMode) { }
        public void onServiceResumed() { resumed.countDown(); }
    }

    @After
    public void stopServer() {
        System.clearProperty(CustomerConfiguration.BASE_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void kernelRegistersItsDqaIdTakesTheServersInactiveLicenceAndRefusesToStart() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : readAll(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String path = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.put(path, form);
            }
            byte[] body = (path.equals("POST /ws/6/configuration") ? configuration() : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(CustomerConfiguration.BASE_URL_PROPERTY, baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK);
        Robolectric.buildService(EQualOneService.class).create();
        Listener listener = new Listener();
        KernelApi.init(listener);
        assertTrue(listener.resumed.await(60, TimeUnit.SECONDS));
        EQKernel kernel = KernelApi.getKernel();

        // The user enables data collection; the DQA id request (as the client's acceptEula
        // sends it, with no id) registers the id with the customer route and stores it.
        kernel.getReporter().setDataCollectEnabled(true);
        CountDownLatch accepted = new CountDownLatch(1);
        AtomicReference<Exception> error = new AtomicReference<>();
        kernel.acceptTermsAndConditions(null, new DqaCallback() {
            public void onDqaIdAccepted() { accepted.countDown(); }
            public void onTechnicalError(EQTechnicalException e) { error.set(e); accepted.countDown(); }
            public void onFunctionalError(EQFunctionalException e) { error.set(e); accepted.countDown(); }
        });
        assertTrue(accepted.await(30, TimeUnit.SECONDS));
        assertNull(error.get());
        Map<String, String> customer = requests.get("POST /ws/6/customer");
        String dqaId = customer.get("token");
        assertEquals("air", customer.get("folder"));
        assertEquals(32, dqaId.length());
        AgentInformation agent = (AgentInformation) KernelApi.getManager("agent_info_manager");
        assertEquals(dqaId, agent.getDqaId());
        assertTrue(kernel.getManagerRegistry().getDataStore().getSettings().isEnabled());

        // The configuration update that the kernel's handler runs (messages 500/600) fetches the
        // server's configuration for that DQA id. (In the program every caller of this update, the
        // handler, the alarm receiver and the job service's sampling kernel, waits for a started
        // kernel, so the test calls the manager itself.)
        CountDownLatch received = new CountDownLatch(1);
        kernel.getManagerRegistry().getUpdateConfigurationManager().requestUpdate(false, new UpdateListener() {
            public void onConfigurationReceived(ServerConfiguration configuration) { received.countDown(); }
            public void onTechnicalError(EQTechnicalException e) { error.set(e); received.countDown(); }
            public void onFunctionalError(EQFunctionalException e) { error.set(e); received.countDown(); }
            public void onFinished() { received.countDown(); }
        });
        assertTrue(received.await(30, TimeUnit.SECONDS));
        assertNull(error.get());
        assertEquals(dqaId, requests.get("POST /ws/6/configuration").get("dqaId"));
        assertEquals(13L, kernel.getCurrentConfig().getVersion());

        // The server's licence is inactive: the licence check holds, start is refused and the
        // public status stays 2 (initialized, licence not active).
        assertFalse(kernel.getCurrentConfig().isLicenseActive());
        assertEquals(2, KernelApi.getStatus());
        assertFalse(kernel.start());
        assertEquals(20, kernel.getStatus());
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }
}
