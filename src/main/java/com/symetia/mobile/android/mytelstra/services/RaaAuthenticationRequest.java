/*
 * Posts the user's credentials as form fields to the authentication endpoint and expects an
 * AuthenticationResponse as JSON. The constructor builds the form from the UserAccount. The
 * overrides fix POST, JSON accept, a zero cache duration and the RAA auth type. execute repeats
 * the base request until one attempt succeeds or three have failed.
 */
package com.symetia.mobile.android.mytelstra.services;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponse;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;

import java.util.HashMap;

public class RaaAuthenticationRequest extends ServiceRequest<AuthenticationResponse> {

  public RaaAuthenticationRequest(ServiceContext context, OmnitureData omnitureData, UserAccount raaCredentials) {
    super(context, omnitureData, raaCredentials);
    // The user name and password go out as userIdentifier and authToken, with the identifier type
    // always set to EMAIL.
    HashMap<String, String> params = new HashMap<>();
    params.put("userIdentifier", raaCredentials.getUserName());
    params.put("authToken", raaCredentials.getPassword());
    params.put("userIdentifierType", "EMAIL");
    withFormParams(params);
  }

  @Override
  protected String getUrlTemplate() {
    serviceContext.getAppSettings();
    return "rest/v1/AuthenticationService/authenticate";
  }

  @Override
  protected BaseService.HttpMethod getHttpMethod() {
    return BaseService.HttpMethod.POST;
  }

  @Override
  protected String getAccept() {
    return "application/json";
  }

  @Override
  public int getCacheDuration() {
    return 0;
  }

  @Override
  public TaskResponse execute(FailureMapper<AuthenticationResponse> failureMapper, boolean silent, boolean background) {

    // Try up to 3 times until a response without errors is returned
    int i = 0;
    // i starts at 0 and the loop runs while i <= 2, so there are at most three calls. The first
    // response without errors is returned at once; otherwise the third failed response is
    // returned.
    int maxRetryCount = 2;

    TaskResponse taskResponse = null;
    do {
      // Each attempt passes the same mapper and the same silent and background flags to the base
      // request.
      taskResponse = super.execute(failureMapper, silent, background);

      if (!taskResponse.hasErrors()) {
        return taskResponse;
      }

      i++;

    } while (i <= maxRetryCount);

    return taskResponse;
  }

  @Override
  public ServiceAuthenticationType getAuthType() {
    return ServiceAuthenticationType.RAA;
  }
}
