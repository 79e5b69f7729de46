package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;

/**
 * Keeps the subscription that failed, stored as given, possibly null.
 */
public class MigrationUtils$EntitlementErrorException extends RuntimeException {
   WifiSubscription subscription;

   public MigrationUtils$EntitlementErrorException(WifiSubscription subscription) {
      this.subscription = subscription;
   }
}
