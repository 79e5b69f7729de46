/*
 * Keeps only mobile services that are active consumer services and not orphan services, as an
 * RxJava predicate.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;

import rx.functions.Func1;

final class EligibleServiceFilter implements Func1<MobileDetails, Boolean> {
   @Override
   public Boolean call(MobileDetails details) {
      return Boolean.valueOf(WifiActivationUtils.isActiveConsumerService(details) && !WifiActivationUtils.isOrphanMobileService(details));
   }
}
