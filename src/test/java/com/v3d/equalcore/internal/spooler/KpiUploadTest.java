package com.v3d.equalcore.internal.spooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.configuration.customer.ClusterIdProvider;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.spooler.postprocessing.SpoolerPostProcessorChain;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.Base64PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.EncryptionPostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.Lz4PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.suffix.ProtobufSuffixResolver;
import com.v3d.equalcore.internal.upload.KpiService;
import com.v3d.equalcore.internal.utils.CryptoUtils;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.KpiBundle;

import net.jpountz.lz4.LZ4BlockInputStream;
import net.jpountz.lz4.LZ4Factory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Checksum;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A KPI spooled by the engine is bundled into the outbox under the DQA id, then the sending pass
 * posts it compressed, encrypted and Base64-encoded to {baseUrl}/ws/6/kpi on a server of this
 * machine, and drops it once the server says ok.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KpiUploadTest {

    /** Key of this test only (the deployment's key comes from its setting). */
    private static final String TEST_KEY = "00112233445566778899aabbccddeeff";
    private static final String DQA_ID = "0123456789abcdef";

    @After
    public void clearKey() {
        System.clearProperty(CryptoUtils.KEY_PROPERTY);
    }

    @Test
    public void spooledKpiIsBundledEncryptedAndPosted() throws Exception {
        System.setProperty(CryptoUtils.KEY_PROPERTY, TEST_KEY);
        Map<String, String> form = new HashMap<>();
        String[] path = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] body = "<response status=\"ok\"/>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            URL base = new URL("http://localhost:" + server.getAddress().getPort());
            CustomerConfiguration customer = new CustomerConfiguration(context);
            new LicenseWriter(context).saveLicense2(new License(DQA_ID, "cluster-1", base, "air", 1, false, "1.0"));
            LicenseLoader licenseLoader = new LicenseLoader(context, customer);
            LicenseManager licenseManager = new LicenseManager(context, licenseLoader, new LicenseWriter(context), null, Looper.getMainLooper(), null);
            ClusterIdManager clusterIds = new ClusterIdManager(context, ClusterIdProvider.USER, null, licenseLoader, new LicenseWriter(context), null);
            PendingKpiCounter pending = new PendingKpiCounter(context, KpiSpoolFolders.getSpoolDir(context));
            KpiSpoolFolders folders = new KpiSpoolFolders(context, clusterIds, licenseManager, pending, new AnonymousFilterSet(true, Collections.<String>emptyList()));
            assertTrue(folders.getSpoolFolder().mkdirs() && folders.getOutboxFolder().mkdirs());

            // As the spooler's task names and writes a KPI: type, creation time, nano time.
            Kpi kpi = new Kpi.Builder().kpi_type("boot").timestamp_agent(1700000000L).build();
            try (FileOutputStream out = new FileOutputStream(new File(folders.getSpoolFolder(), "boot_1700000000000_42.kpi"))) {
                out.write(kpi.encode());
            }
            assertEquals(1, pending.countPendingKpis());

            folders.moveSpoolToOutbox();
            File[] outbox = folders.getOutboxFolder().listFiles((dir, name) -> name.endsWith(".proto"));
            assertEquals(1, outbox.length);
            assertTrue(outbox[0].getName().startsWith(DQA_ID + "_"));
            assertEquals(1, pending.countPendingKpis());

            AtomicLong delay = new AtomicLong(-1);
            SpoolerCore core = new SpoolerCore(new SpoolerCallback() {
                @Override
                public void onDelayElapsed(long elapsed) {
                    delay.set(elapsed);
                }

                @Override
                public void onTechnicalError(EQTechnicalException e) {
                    throw new AssertionError(e);
                }
            }, new KpiService(base, customer, licenseLoader), folders.getOutboxFolder(),
                    new SpoolerPostProcessorChain(java.util.Arrays.asList(new Lz4PostProcessor(), new EncryptionPostProcessor(), new Base64PostProcessor())),
                    new ProtobufSuffixResolver(), "proto", Looper.getMainLooper(), folders);
            core.run();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("POST /ws/6/kpi", path[0]);
            assertEquals(DQA_ID, form.get("dqaId"));
            assertEquals(outbox[0].getName(), form.get("kpiName"));
            assertEquals("protozipcrypt", form.get("format"));
            assertTrue(delay.get() > 0);
            assertEquals(0, folders.getOutboxFolder().listFiles((dir, name) -> name.endsWith(".proto")).length);
            assertEquals(0, pending.countPendingKpis());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex(TEST_KEY), "AES"), new IvParameterSpec(hex(form.get("iv"))));
            byte[] compressed = cipher.doFinal(Base64.decode(form.get("data"), Base64.NO_WRAP));
            KpiBundle bundle = KpiBundle.ADAPTER.decode(readAll(new LZ4BlockInputStream(new ByteArrayInputStream(compressed),
                    LZ4Factory.safeInstance().fastDecompressor(), new FixedChecksum())));
            assertEquals(1, bundle.kpis.size());
            assertEquals("boot", bundle.kpis.get(0).kpi_type);
            assertEquals(DQA_ID, bundle.kpis.get(0).v3d_id.value);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedBundleWriteLeavesTheKpiAndReturns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CustomerConfiguration customer = new CustomerConfiguration(context);
        new LicenseWriter(context).saveLicense2(new License(DQA_ID, "cluster-1", new URL("http://localhost:1"), "air", 1, false, "1.0"));
        LicenseLoader licenseLoader = new LicenseLoader(context, customer);
        LicenseManager licenseManager = new LicenseManager(context, licenseLoader, new LicenseWriter(context), null, Looper.getMainLooper(), null);
        ClusterIdManager clusterIds = new ClusterIdManager(context, ClusterIdProvider.USER, null, licenseLoader, new LicenseWriter(context), null);
        KpiSpoolFolders folders = new KpiSpoolFolders(context, clusterIds, licenseManager,
                new PendingKpiCounter(context, KpiSpoolFolders.getSpoolDir(context)), new AnonymousFilterSet(true, Collections.<String>emptyList()));
        // No outbox folder, so the bundle file cannot be written.
        assertTrue(folders.getSpoolFolder().mkdirs());
        File spooled = new File(folders.getSpoolFolder(), "boot_1700000000000_42.kpi");
        try (FileOutputStream out = new FileOutputStream(spooled)) {
            out.write(new Kpi.Builder().kpi_type("boot").timestamp_agent(1700000000L).build().encode());
        }

        Thread move = new Thread(folders::moveSpoolToOutbox);
        move.setDaemon(true);
        move.start();
        move.join(10000);
        assertFalse(move.isAlive());
        assertTrue(spooled.exists());
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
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

    /** The checksum value that the LZ4 processor writes in each block. */
    private static final class FixedChecksum implements Checksum {
        @Override
        public void update(int b) {
        }

        @Override
        public void update(byte[] b, int off, int len) {
        }

        @Override
        public long getValue() {
            return 0x04030201L;
        }

        @Override
        public void reset() {
        }
    }
}
