/*
 * Writes a mock IP address and port into the SharedPreferences passed to setPreferences, which
 * must run before either setter; each write is applied asynchronously.
 */
package com.symetia.mobile.android.air;

import android.content.SharedPreferences;

public class MockIpPrefs {

    private static SharedPreferences preferences;

    public static void setPreferences(SharedPreferences p) {
        preferences = p;
    }

    public static void setMockIpAddress(String address) {
        preferences.edit().putString("MOCK_IP_ADDRESS", address).apply();
    }

    public static void setMockIpPort(int port) {
        preferences.edit().putInt("MOCK_IP_PORT", port).apply();
    }
}
