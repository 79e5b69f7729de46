/*
 * Defines the two blocking HTTP calls for hotspot login and logout, both able to throw
 * IOException, and a Factory that returns a fresh WisprApiImpl on each create call.
 */
package com.symetia.mobile.android.air.wispr.api;

import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;

import java.io.IOException;
import java.net.HttpCookie;

public interface WisprApi {
    WisprAuthenticationResult login(String username, String password, String loginUrl, HttpCookie cookie, boolean followRedirects,
            String userNamePrefix, boolean useGet, boolean sendDeviceId, int timeoutSeconds) throws IOException;

    void logout(String logoutUrl) throws IOException;

    class Factory {
        private static WisprApi instance;

        public static WisprApi create() {
            return new WisprApiImpl();
        }
    }
}
