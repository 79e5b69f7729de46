/*
 * Turns each mobile service into a soft-link registration call that creates a new identity from
 * the supplied registration details. It runs a RegoSoftLinkRequest tagged NEW_TID and returns its
 * observable for an RxJava flatMap.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.RegoSoftLinkRequest;

import rx.Observable;
import rx.functions.Func1;

final class NewTidRegisterMapper implements Func1<MobileDetails, Observable<RegoSoftLinkResponse>> {
   final UserAccount account;
   final OmnitureData omnitureData;
   final RegistrationData registrationData;
   final ServiceContext service;

   NewTidRegisterMapper(ServiceContext service, OmnitureData omnitureData, UserAccount account, RegistrationData registrationData) {
      this.service = service;
      this.omnitureData = omnitureData;
      this.account = account;
      this.registrationData = registrationData;
   }

   @Override
   public Observable<RegoSoftLinkResponse> call(MobileDetails details) {
      RegisterRequestBuilder builder = new RegisterRequestBuilder(RegisterRequestBuilder.RequestType.NEW_TID_AUTOPOPULATED_MSISDN);
      // With the autopopulated new-identity type, the builder writes the service's token signature
      // into the held RegistrationData as its msisdn, marks it encrypted and returns that same
      // object. Every call therefore changes the instance this mapper keeps.
      RegoSoftLinkRequest request = new RegoSoftLinkRequest(this.service, this.omnitureData, this.account, builder.buildRequest(WifiActivationUtils.buildTokenSignature(details), null, null, null, this.registrationData, null), "NEW_TID");
      return request.execute();
   }
}
