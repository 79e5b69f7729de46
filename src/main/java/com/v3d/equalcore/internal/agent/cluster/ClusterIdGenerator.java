package com.v3d.equalcore.internal.agent.cluster;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base of the cluster id generators: a cluster id is the SHA-256 digest (hex) of a device
 * identifier, so that the identifier itself never leaves the device.
 */
public abstract class ClusterIdGenerator {

    /**
     * Told of a cluster id that a generator reports by itself.
     */
    public interface ClusterIdListener {
        void handleIdChange(String newClusterId);
    }

    /**
     * The digest algorithm is not available on this device.
     */
    public static class MissingAlgorithmException extends Exception {
        public MissingAlgorithmException(Throwable cause) {
            super(cause);
        }
    }

    protected final ClusterIdListener listener;

    protected ClusterIdGenerator(ClusterIdListener listener) {
        this.listener = listener;
    }

    /**
     * @return the hex SHA-256 digest of {@code identifier}
     */
    protected static String hash(String identifier) throws MissingAlgorithmException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(identifier.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new MissingAlgorithmException(e);
        }
    }
}
