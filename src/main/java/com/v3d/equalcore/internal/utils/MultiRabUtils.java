package com.v3d.equalcore.internal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Helpers of the multi-RAB (voice and data at once) check of the voice KPIs.
 */
public final class MultiRabUtils {

    private MultiRabUtils() {
    }

    /**
     * Whether the user leaves mobile data on. From Oreo the telephony service is asked; before, the
     * hidden {@code ConnectivityManager.getMobileDataEnabled()}.
     *
     * @throws Exception when the system can't tell (missing permission or service, hidden method
     *                   not found)
     */
    public static boolean isDataEnabled(Context context) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.isDataEnabled();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
        method.setAccessible(true);
        return (Boolean) method.invoke(connectivityManager);
    }

    /**
     * Whether the telephony service still reports a call (ringing or off hook), so that an idle
     * broadcast does not end the call that the voice providers follow. False when the system
     * can't tell (no telephony service, missing permission).
     */
    public static boolean isCallFromAndroidApi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager != null && telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            return false;
        }
    }
}
