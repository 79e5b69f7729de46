package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;

/**
 * Migration helper of the app. It holds the failures that the Wi-Fi subscription migration
 * chain throws.
 */
public class MigrationUtils {

    /**
     * Keeps the subscription that failed, stored as given, possibly null.
     */
    public static class EntitlementErrorException extends RuntimeException {
       WifiSubscription subscription;

       public EntitlementErrorException(WifiSubscription subscription) {
          this.subscription = subscription;
       }
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class GetMobileDetailsErrorException extends RuntimeException {
    }

    /**
     * Carries no message or cause; only its type tells callers what failed.
     */
    public static class NoSubscriptionFoundException extends RuntimeException {
    }
}
