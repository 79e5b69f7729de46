package com.v3d.equalcore.internal.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import k.e.b.a.log.LogUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Tells which network interfaces the device currently shares (tethering), through the hidden
 * {@code ConnectivityManager.getTetheredIfaces()}.
 */
public final class TetheringUtils {

    private static final String TAG = "V3D-EQ-TETHERING";

    private TetheringUtils() {
    }

    /**
     * @return the names of the tethered interfaces (empty when none), or null when the system
     * doesn't tell
     */
    public static List<String> getTetheredInterfaces(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        try {
            Method method = ConnectivityManager.class.getMethod("getTetheredIfaces");
            String[] interfaces = (String[]) method.invoke(connectivityManager);
            return interfaces != null ? Arrays.asList(interfaces) : null;
        } catch (Exception e) {
            LogUtil.debug(TAG, "Can't read the tethered interfaces (" + e + ")");
            return null;
        }
    }
}
