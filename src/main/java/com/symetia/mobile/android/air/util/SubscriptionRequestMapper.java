/*
 * Maps each mobile service to a subscription activation call. A service that passes the same
 * eligibility test as EligibleServiceFilter gets a SubscriptionRequest observable, and any other
 * service throws NotEligibleException.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationResponse;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.subscriptions.SubscriptionRequest;

import rx.Observable;
import rx.functions.Func1;

final class SubscriptionRequestMapper implements Func1<MobileDetails, Observable<ActivationResponse>> {
   final UserAccount account;
   final boolean isEnabled;
   final OmnitureData omnitureData;
   final ServiceContext service;

   SubscriptionRequestMapper(ServiceContext service, OmnitureData omnitureData, UserAccount account, boolean isEnabled) {
      this.service = service;
      this.omnitureData = omnitureData;
      this.account = account;
      this.isEnabled = isEnabled;
   }

   @Override
   public Observable<ActivationResponse> call(MobileDetails details) {
      if (WifiActivationUtils.isActiveConsumerService(details) && !WifiActivationUtils.isOrphanMobileService(details)) {
         // The isEnabled flag from construction is passed through unchanged for every service, and
         // the fourth argument is left null.
         SubscriptionRequest request = new SubscriptionRequest(this.service, this.omnitureData, details, null, this.account, this.isEnabled);
         return request.buildObservable();
      } else {
         // Throwing instead of returning an empty observable means an ineligible service fails the
         // call rather than being skipped.
         throw new RegistrationUtils.NotEligibleException();
      }
   }
}
