package com.v3d.equalcore.internal.configuration.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.EngineConfigurations;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.spooler.KpiSpoolFolders;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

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
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The configuration fetch: the loader POSTs its form to {baseUrl}/ws/6/configuration on a server
 * of this machine (whose licence is inactive) and stores and parses the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkConfigLoaderTest {

    private String reply() {
        return EngineConfigurations.answer("http://localhost:" + server.getAddress().getPort() + "/", 1);
    }

    private HttpServer server;
    private final Map<String, String> form = new HashMap<>();
    private String path;
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            for (String pair : readAll(exchange.getRequestBody()).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] body = reply().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, status == 304 ? -1 : body.length);
            if (status != 304) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fetchPostsToTheConfigurationRouteAndParsesTheReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NetworkConfigLoader loader = loader(context);

        ServerConfiguration configuration = loader.loadConfiguration();

        assertEquals("POST /ws/6/configuration", path);
        assertEquals("0123456789abcdef", form.get("dqaId"));
        assertEquals("android", form.get("os"));
        assertEquals("1", form.get("clusterStatus"));
        assertEquals("3", form.get("pendingKpis"));
        assertTrue(configuration.isValid());
        assertEquals(35, configuration.getConfiguration().getCampaignid());
        assertEquals(13L, configuration.getConfiguration().getVersion());
        assertFalse(configuration.getConfiguration().getLicense().isLicenseActive());
    }

    @Test
    public void notModifiedGivesNothingAndAnErrorCodeFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        status = 304;
        assertNull(loader(context).loadConfiguration());

        status = 500;
        try {
            loader(context).loadConfiguration();
            fail("a server error must fail the fetch");
        } catch (EQTechnicalException expected) {
            assertEquals(5000, expected.getCodeError());
        }
    }

    private NetworkConfigLoader loader(Context context) throws Exception {
        SafeModeManager.init(context, null);
        CustomerConfiguration customer = new CustomerConfiguration(context);
        URL base = new URL("http://127.0.0.1:" + server.getAddress().getPort());
        new LicenseWriter(context).saveLicense2(new License("0123456789abcdef", null, base, "air", 1, false, "1.0"));
        LicenseLoader licenseLoader = new LicenseLoader(context, customer);
        LicenseManager licenseManager = new LicenseManager(context, licenseLoader, new LicenseWriter(context), null,
                Looper.getMainLooper(), null);
        PendingKpiCounter pending = new PendingKpiCounter(context, KpiSpoolFolders.getSpoolDir(context));
        pending.recordPending("bundle.proto", 3);
        ConfigFetchParams params = new ConfigFetchParams(base, "air", 1, null, -1L, 0, 0, true, false,
                ClusterStatus.MASTER, 0);
        return new NetworkConfigLoader(context, params, customer, null, licenseManager, pending,
                new AnonymousFilterSet(true, Collections.singletonList("imei")));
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
