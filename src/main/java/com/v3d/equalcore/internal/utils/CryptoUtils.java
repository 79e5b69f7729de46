package com.v3d.equalcore.internal.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the KPI files sent to the server, with the SHA-1 hash and the IV that go with
 * each file.
 */
public class CryptoUtils {

    /**
     * Setting (system property) that holds the AES key of the KPI files, in hexadecimal (16, 24 or
     * 32 bytes). The key is a secret shared with the server of the deployment and is not part of
     * the code: without it, files can't be encrypted.
     */
    public static final String KEY_PROPERTY = "com.v3d.eqcore.kpi.key";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LENGTH = 16;

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final SecureRandom random = new SecureRandom();

    /**
     * @return the SHA-1 hash of the file content, in hexadecimal
     */
    public String fileSha1(File file) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return toHex(digest.digest());
    }

    /**
     * @return a new random initialisation vector, one per file
     */
    public byte[] generateIv() {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * @return the bytes in lower-case hexadecimal
     */
    public String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Encrypts the source file into the destination file with AES (CBC, PKCS#5 padding) and the
     * given IV.
     *
     * @throws InvalidKeyException when no valid key is set
     */
    public void encrypt(File source, File destination, byte[] iv) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(), "AES"), new IvParameterSpec(iv));
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new CipherOutputStream(new FileOutputStream(destination), cipher);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * @return the AES key read from the setting
     * @throws InvalidKeyException when the setting is absent or not a valid key
     */
    private static byte[] getKey() throws InvalidKeyException {
        String hex = System.getProperty(KEY_PROPERTY);
        if (hex == null || hex.length() % 2 != 0) {
            throw new InvalidKeyException("No KPI encryption key set (" + KEY_PROPERTY + ")");
        }
        byte[] key = new byte[hex.length() / 2];
        for (int i = 0; i < key.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new InvalidKeyException("KPI encryption key is not hexadecimal");
            }
            key[i] = (byte) ((high << 4) | low);
        }
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new InvalidKeyException("KPI encryption key must be 16, 24 or 32 bytes");
        }
        return key;
    }
}
