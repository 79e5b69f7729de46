/*
 * Decides whether a Wi-Fi network, given its SSID and BSSID, is allowed.
 */
package com.symetia.mobile.android.air.wifi;

public interface SsidMatcher {
    boolean isSsidAllowed(String ssid, String bssid);
}
