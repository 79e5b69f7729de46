package com.v3d.equalcore.internal.agent.cluster.ssaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.v3d.equalcore.internal.agent.cluster.ClusterIdGenerator;

/**
 * Cluster id from the SSAID (the Android id, per app signing key, user and device).
 */
public class SsaidClusterIdGenerator extends ClusterIdGenerator {

    /**
     * The device gave no Android id.
     */
    public static class InvalidSsaidException extends Exception {
        public InvalidSsaidException(String message) {
            super(message);
        }
    }

    private final Context context;

    public SsaidClusterIdGenerator(Context context, ClusterIdListener listener) {
        super(listener);
        this.context = context;
    }

    /**
     * @return the cluster id made from the SSAID
     */
    @SuppressLint("HardwareIds")
    public String generateId() throws InvalidSsaidException, MissingAlgorithmException {
        String ssaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ssaid == null || ssaid.isEmpty()) {
            throw new InvalidSsaidException("No Android id available");
        }
        return hash(ssaid);
    }
}
