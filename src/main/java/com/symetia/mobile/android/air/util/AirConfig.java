package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.services.AppSettings;

/**
 * The app's settings handed to the account layer through ServiceContext.getAppSettings().
 */
public class AirConfig implements AppSettings {
    private static final AirConfig INSTANCE = new AirConfig();

    /**
     * Whether a Wi-Fi service may be activated over mobile data; activation wants Wi-Fi otherwise.
     */
    public boolean allowMobileActivation;

    /**
     * The server environment the app talks to: production only.
     */
    public static final String ENVIRONMENT = "PRODUCTION";

    /**
     * Source-system name under which the app calls the web API, as in its connectivity check.
     */
    private static final String SOURCE_SYSTEM = "AndroidAir";

    private final Client client = new Client() {
        @Override
        public String getProtocol() {
            return "https";
        }
    };

    private AirConfig() {
    }

    public static AirConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getSAHIdentifier() {
        return SOURCE_SYSTEM;
    }

    @Override
    public Client getClient() {
        return client;
    }
}
