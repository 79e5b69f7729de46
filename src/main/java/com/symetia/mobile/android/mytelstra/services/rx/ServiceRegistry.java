package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * Where the web-service layer looks up the paths and service facts that several requests share.
 */
public class ServiceRegistry {

    private static final String RAA_AUTHENTICATION_URL = "rest/v1/AuthenticationService/authenticate";

    private static ServiceRegistry instance;

    private ServiceRegistry() {
    }

    public static synchronized ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    /**
     * Same as getInstance.
     */
    public static ServiceRegistry getCurrent() {
        return getInstance();
    }

    /**
     * The sign-in path on the RAA host.
     */
    public String getRAAAuthenticationUrl() {
        return RAA_AUTHENTICATION_URL;
    }

    /**
     * Whether the service id is one of the billing system's numeric ids (digits only).
     */
    public boolean isCropsServiceId(String serviceId) {
        if (serviceId == null || serviceId.isEmpty()) {
            return false;
        }
        for (int i = 0; i < serviceId.length(); i++) {
            if (!Character.isDigit(serviceId.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
