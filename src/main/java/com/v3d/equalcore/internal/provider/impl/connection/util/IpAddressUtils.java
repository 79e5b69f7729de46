package com.v3d.equalcore.internal.provider.impl.connection.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.v3d.equalcore.internal.kpi.enums.EQIpProtocol;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

import k.e.b.a.log.LogUtil;

/**
 * Wrapper of IP address low level method
 *
 *
 */
public class IpAddressUtils {

    /**
     * @param hostAddress Host address
     *
     * @return host address without scope if it is IPv6 address otherwise return host address
     */
    public static String getHostAddressWithoutScope(InetAddress hostAddress) {
        // A null address is reported as UNKNOWN, so the method returns null rather than throwing.
        EQIpProtocol eqIpProtocol = getIpProtocol(hostAddress);

        String hostAddressStr = (hostAddress != null) ? hostAddress.getHostAddress() : null;
        if (hostAddressStr != null) {
            if (eqIpProtocol == EQIpProtocol.VERSION_6) {
                // IPv6 literals can end in "%scope", e.g. "fe80::1%wlan0" becomes "fe80::1"; IPv4
                // text never carries one.
                int index = hostAddressStr.indexOf("%");
                if (index >= 0){
                    hostAddressStr =hostAddressStr.substring(0, index);
                }
            }
        }
        return  hostAddressStr;
    }

    /**
     * Convert int to InetAddress
     * @param ipAddress IP address
     * @return resource as InetAddress
     */
    public static InetAddress intToInetAddress(int ipAddress) {
        // The int holds the lowest octet first, so 0x0100A8C0 gives bytes {0xC0, 0xA8, 0x00,
        // 0x01}, which is 192.168.0.1.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (ipAddress & 0xff);
        bytes[1] = (byte) ((ipAddress >> 8) & 0xff);
        bytes[2] = (byte) ((ipAddress >> 16) & 0xff);
        bytes[3] = (byte) ((ipAddress >> 24) & 0xff);
        try {
            // Four bytes is a valid IPv4 length, so the catch is only there because the signature
            // declares the exception.
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * Get local address, from the WIFI manager for WIFI connections, else from the named interface
     * @param context context used to get the WIFI manager
     * @param type connection type
     * @param androidInterface interface name, used for non WIFI connections
     * @return the local address, or null if none was found
     */
    public static InetAddress getLocalAddress(Context context, int type, String androidInterface) {

        // For WIFI case, use WIFI manager
        if(type == ConnectivityManager.TYPE_WIFI) {

            // Get wifi manager
            final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // Failures from the WiFi service are logged and turned into null, so callers only ever
            // see an address or null.
            try {
                // Connection info
                final WifiInfo wifiInfo = wifi.getConnectionInfo();
                // No WIFI connection ?
                if (wifiInfo == null) {
                    return null;
                }

                // Get current packet IP
                return intToInetAddress(wifiInfo.getIpAddress());

            } catch (SecurityException | ExceptionInInitializerError e) {
                LogUtil.error("ACME-NET-PDP-SLM", "" + e);
                return null;
            } catch (Exception e) {
                LogUtil.error("ACME-NET-PDP-SLM", "" + e);
                return null;
            }


        }
        // For other cases, from interface addresses
        else {

            // Stays null when the interface name is null, no interface matches, or enumeration
            // throws.
            InetAddress result = null;

            // Do only if have a valid interface name
            if(androidInterface != null) {

                try {
                    // Use interface
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                         en.hasMoreElements(); ) {

                        NetworkInterface intf = en.nextElement();

                        // Have interface information
                        LogUtil.debug("ACME-NET-PDP-SLM", "Interface name: " + intf.getName() + ", displayname: " + intf.getDisplayName());

                        // If interface have same name, try to get the address
                        if (androidInterface.equals(intf.getName())) {
                            // Every matching interface is scanned, so if several share the name,
                            // the last non-loopback address seen wins.
                            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();

                                // Keep only non loopback addresses, the last one wins
                                if (!inetAddress.isLoopbackAddress()) {
                                    result = inetAddress;
                                }
                            }
                        }


                    }
                } catch (Exception e) {
                    // The exception is only logged; whatever address was found before it is still
                    // returned.
                    LogUtil.logException("ACME-NET-PDP-SLM", e, "");
                }
            }

            // Return the last non loopback address
            return result;
        }
    }

    /**
     * Get {@link EQIpProtocol} from inetaddress
     * @param hostAddress Host address
     */
    public static EQIpProtocol getIpProtocol(InetAddress hostAddress) {

            if (hostAddress == null) {
                return EQIpProtocol.UNKNOWN;
            }

            // Any other InetAddress subclass falls through to UNKNOWN.
            if (hostAddress instanceof Inet4Address) {
                return EQIpProtocol.VERSION_4;
            } else if (hostAddress instanceof Inet6Address) {
                    return EQIpProtocol.VERSION_6;
            }
        return EQIpProtocol.UNKNOWN;
    }
}
