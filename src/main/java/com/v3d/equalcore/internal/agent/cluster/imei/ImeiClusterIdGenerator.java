package com.v3d.equalcore.internal.agent.cluster.imei;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.agent.cluster.ClusterIdGenerator;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

/**
 * Cluster id from the device's IMEI (needs the phone state permission).
 */
public class ImeiClusterIdGenerator extends ClusterIdGenerator {

    /**
     * The device gave no IMEI.
     */
    public static class InvalidImeiException extends Exception {
        public InvalidImeiException(String message) {
            super(message);
        }
    }

    /**
     * The phone state permission is not granted.
     */
    public static class MissingPermissionException extends Exception {
        public MissingPermissionException(String message) {
            super(message);
        }
    }

    private final Context context;
    private final PermissionChecker permissionChecker;

    public ImeiClusterIdGenerator(Context context, PermissionChecker permissionChecker, ClusterIdListener listener) {
        super(listener);
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    /**
     * @return the cluster id made from the IMEI
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String generateId() throws InvalidImeiException, MissingPermissionException, MissingAlgorithmException {
        if (!permissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            throw new MissingPermissionException("Missing " + Manifest.permission.READ_PHONE_STATE);
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei;
        try {
            imei = telephonyManager == null ? null
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            throw new MissingPermissionException(e.getMessage());
        }
        if (imei == null || imei.isEmpty()) {
            throw new InvalidImeiException("No IMEI available");
        }
        return hash(imei);
    }

    /**
     * Generates the cluster id and reports it to the listener; nothing is reported when it can't
     * be generated.
     */
    public void reportClusterId() {
        try {
            listener.handleIdChange(generateId());
        } catch (InvalidImeiException | MissingPermissionException | MissingAlgorithmException ignored) {
        }
    }
}
