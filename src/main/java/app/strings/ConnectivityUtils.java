package app.strings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.symetia.mobile.android.mytelstra.services.ServiceContext;

/**
 * Questions about the device's current connection: connected at all, over Wi-Fi or over the
 * mobile network.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    /**
     * Capabilities of the active network, or null without one.
     */
    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return null;
        }
        return manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    /**
     * Whether there is an active network that reaches the internet.
     */
    public static boolean isConnected(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /**
     * Whether the active network is a Wi-Fi network.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Whether the active network is the mobile network (so Wi-Fi is not in use).
     */
    public static boolean isOnMobileNetwork(ServiceContext serviceContext) {
        return isMobileConnected(serviceContext.getContext());
    }

    private static boolean isMobileConnected(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Whether the device is registered on a mobile network, whether or not it is the active one.
     */
    public static boolean hasMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
                && telephonyManager.getNetworkOperator() != null && !telephonyManager.getNetworkOperator().isEmpty();
    }

    /**
     * Whether mobile data is switched on.
     */
    public static boolean isMobileDataEnabled(ServiceContext serviceContext) {
        TelephonyManager telephonyManager = (TelephonyManager) serviceContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager != null && telephonyManager.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Whether the mobile details of the line can be looked up: only over the mobile network.
     */
    public static boolean isMobileDetailsAvailable(Context context) {
        return isMobileConnected(context);
    }

    /**
     * Whether the connection allows the login by mobile number, which goes over the mobile network.
     */
    public static boolean isEligible(Context context) {
        return isMobileConnected(context);
    }

    public static boolean isNetworkEligible(Context context) {
        return isEligible(context);
    }
}
