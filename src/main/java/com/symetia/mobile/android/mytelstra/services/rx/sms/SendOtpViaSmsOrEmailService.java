/*
 * Unauthenticated POST asking the OTP endpoint to send a one-time code, either to an email address
 * or by SMS to a phone number. The constructor picks the channel from OTP_TYPE and fills one
 * SendOtpRequest body. The JSON reply is read without unwrapping and parsed into
 * SendNewOtpResponse through the domain class, since no response type is set. Responses are never
 * cached.
 */
package com.symetia.mobile.android.mytelstra.services.rx.sms;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.SendOtpRequest;
import com.symetia.mobile.android.mytelstra.domain.sms.SendNewOtpResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.BaseServiceRequest;

public class SendOtpViaSmsOrEmailService extends BaseServiceRequest<SendNewOtpResponse> {

    public enum OTP_TYPE {EMAIL,MSISDN}

    public SendOtpViaSmsOrEmailService(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount,
            String appFuntionCode, String msisdn,String email,SendOtpViaSmsOrEmailService.OTP_TYPE type) {
        super(serviceContext, omnitureData, userAccount);

        // EMAIL.equals(type) is false for null as well as for MSISDN, so a null type falls into
        // the SMS branch and uses msisdn. The email argument is then ignored, and msisdn is
        // ignored in the email branch.
        if(OTP_TYPE.EMAIL.equals(type)){
            SendOtpRequest request = new SendOtpRequest();
            request.setAppFunctionCode(appFuntionCode);
            request.setContactMediumType("EMAIL");
            // For email, the same address is both the delivery target and the user identifier.
            request.setContactMediumValue(email);
            request.setUserIdentificationType("EMAIL");
            request.setUserIdentificationValue(email);
            withBody(request);
        }else {
            SendOtpRequest request = new SendOtpRequest();
            request.setAppFunctionCode(appFuntionCode);
            // The SMS channel pairs contact type SMS with identification type MSISDN, and both
            // carry msisdn.
            request.setContactMediumType("SMS");
            request.setContactMediumValue(msisdn);
            request.setUserIdentificationType("MSISDN");
            request.setUserIdentificationValue(msisdn);
            withBody(request);
        }
    }

    @Override
    protected Class<SendNewOtpResponse> getDomainClass() {
        return SendNewOtpResponse.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.POST;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/integration/v2/wifi/otp";
    }

    @Override
    protected boolean shouldUnwrap() {
        return false;
    }

    /**
     * Zero, so the response is never cached.
     */
    @Override
    public int getCacheDuration() {
        return 0;
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }
}
