package com.symetia.mobile.android.mytelstra.services;

/**
 * The hosts of the subscription calls, without scheme.
 */
public class SubscriptionEndpoints {

    private static final String PRODUCTION_ENDPOINT = "subscriptions.example";

    private static SubscriptionEndpoints instance;

    private SubscriptionEndpoints() {
    }

    public static synchronized SubscriptionEndpoints getInstance() {
        if (instance == null) {
            instance = new SubscriptionEndpoints();
        }
        return instance;
    }

    /**
     * The production host of the subscription calls.
     */
    public String getProductionEndpoint() {
        return PRODUCTION_ENDPOINT;
    }
}
