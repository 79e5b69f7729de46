/*
 * Turns each mobile service into a soft-link registration call for an existing identity. It builds
 * the request body with RegisterRequestBuilder, runs a RegoSoftLinkRequest tagged EXISTING_TID,
 * and returns its observable, so it fits an RxJava flatMap over services.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.RegoSoftLinkRequest;

import rx.Observable;
import rx.functions.Func1;

final class ExistingTidRegisterMapper implements Func1<MobileDetails, Observable<RegoSoftLinkResponse>> {
   final UserAccount account;
   final OmnitureData omnitureData;
   final ServiceContext service;
   final String token;

   ExistingTidRegisterMapper(ServiceContext service, OmnitureData omnitureData, UserAccount account, String token) {
      this.service = service;
      this.omnitureData = omnitureData;
      this.account = account;
      this.token = token;
   }

   @Override
   public Observable<RegoSoftLinkResponse> call(MobileDetails details) {
      RegisterRequestBuilder builder = new RegisterRequestBuilder(RegisterRequestBuilder.RequestType.EXISTING_TID_AUTOPOPULATED_MSIDN);
      // The service's token signature fills the msisdn argument and the stored token fills the
      // email argument. With the autopopulated existing-identity type, the builder wraps both in a
      // RegoSoftLinkData marked as encrypted.
      RegoSoftLinkRequest request = new RegoSoftLinkRequest(this.service, this.omnitureData, this.account, builder.buildRequest(WifiActivationUtils.buildTokenSignature(details), this.token, null, null, null, null), "EXISTING_TID");
      return request.execute();
   }
}
