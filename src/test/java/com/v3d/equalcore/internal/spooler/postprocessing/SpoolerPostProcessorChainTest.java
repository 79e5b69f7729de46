package com.v3d.equalcore.internal.spooler.postprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.v3d.equalcore.internal.spooler.postprocessing.processors.Base64PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.EncryptionPostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.processors.Lz4PostProcessor;
import com.v3d.equalcore.internal.spooler.postprocessing.suffix.ProtobufSuffixResolver;
import com.v3d.equalcore.internal.utils.CryptoUtils;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.KpiBundle;
import fr.v3d.model.proto.StringValue;

import net.jpountz.lz4.LZ4BlockInputStream;
import net.jpountz.lz4.LZ4Factory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Checksum;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A KPI bundle spooled for sending goes through the spooler's chain (LZ4, AES, Base64) and comes
 * out as a compressed, encrypted file that decodes back to the same KPIs.
 */
@RunWith(RobolectricTestRunner.class)
public class SpoolerPostProcessorChainTest {

    /** Key of this test only (the deployment's key comes from its setting). */
    private static final String TEST_KEY = "00112233445566778899aabbccddeeff";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearKey() {
        System.clearProperty(CryptoUtils.KEY_PROPERTY);
    }

    @Test
    public void spooledKpiComesOutCompressedEncryptedAndEncoded() throws Exception {
        System.setProperty(CryptoUtils.KEY_PROPERTY, TEST_KEY);
        Kpi kpi = new Kpi.Builder()
                .kpi_type("boot")
                .timestamp_agent(1700000000L)
                .v3d_id(new StringValue.Builder().value("0123456789abcdef").build())
                .build();
        KpiBundle bundle = new KpiBundle(Collections.nCopies(50, kpi));
        File outbox = folder.newFolder("outbox");
        File spooled = new File(outbox, "0123456789abcdef_1700000000000_42.proto");
        try (FileOutputStream out = new FileOutputStream(spooled)) {
            out.write(bundle.encode());
        }

        SpoolerPostProcessorChain chain = new SpoolerPostProcessorChain(Arrays.asList(
                new Lz4PostProcessor(), new EncryptionPostProcessor(), new Base64PostProcessor()));
        SpoolerFile result = chain.process(folder.newFolder("processing"), spooled);

        assertEquals("protozipcrypt", new ProtobufSuffixResolver().suffixFor(result));
        assertTrue(result.file.getName().endsWith(".base64"));
        assertEquals(32, result.ivHex.length());
        assertEquals(40, result.hash.length());

        byte[] encrypted = Base64.decode(new String(Files.readAllBytes(result.file.toPath()), StandardCharsets.US_ASCII), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hex(TEST_KEY), "AES"), new IvParameterSpec(hex(result.ivHex)));
        byte[] compressed = cipher.doFinal(encrypted);
        assertNotEquals(bundle.encode().length, compressed.length);

        byte[] decoded = readAll(new LZ4BlockInputStream(new ByteArrayInputStream(compressed),
                LZ4Factory.safeInstance().fastDecompressor(), new FixedChecksum()));
        assertEquals(bundle, KpiBundle.ADAPTER.decode(decoded));
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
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
