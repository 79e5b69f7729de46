package com.symetia.mobile.android.mytelstra.services.rx.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailResponse;
import com.symetia.mobile.android.mytelstra.domain.sms.SendNewOtpResponse;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationResponse;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.rx.sms.SendOtpViaSmsOrEmailService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;

/**
 * Registration: a one-time PIN is sent by SMS and the number and e-mail are checked; then the
 * mobile details' signed token links a new identity (soft link) and activates the Wi-Fi offer.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static final String REGO = "/unauth/apimanagementservice/integration/v2/wifi/";
    private static final String DETAILS = "{\"mobileDetails\":{\"msisdn\":\"0400000001\",\"ownerAccountType\":\"CONSUMER\","
            + "\"serviceStatus\":\"ACTIVE\",\"token\":{\"token\":\"T1\",\"signature\":\"S1\"}}}";

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // the account manager outlives one test's app: start without a signed-in user
        app.getUserState().clearAccount();
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void otpIsSentAndNumberAndEmailAreChecked() {
        api.reply(REGO + "otp", 200, "{\"appFunctionCode\":\"REGO\",\"oneTimePinStatus\":\"ACTIVE\"}")
                .reply(REGO + "msisdn-email-validation", 200,
                        "{\"data\":{\"symetiaIdStatus\":\"ACTIVE\",\"symetiaIdResult\":\"TID_EXISTS\"}}");

        SendNewOtpResponse otp = new SendOtpViaSmsOrEmailService(app, null, null, "REGO", "0400000001", null,
                SendOtpViaSmsOrEmailService.OTP_TYPE.MSISDN).buildObservable().toBlocking().single();
        assertEquals(SendNewOtpResponse.OneTimePinStatus.ACTIVE, otp.getOneTimePinStatus());
        String sent = api.callsTo(REGO + "otp").get(0).body;
        assertTrue(sent, sent.contains("\"SMS\"") && sent.contains("0400000001"));

        ValidateMsisdnEmailRequest check = new ValidateMsisdnEmailRequest();
        check.setMsisdn("0400000001");
        check.setEmail("alice@example.test");
        ValidateMsisdnEmailResponse checked = new MsisdnEmailValidationService(app, null, null, check).execute()
                .toBlocking().single();
        assertEquals(ValidateMsisdnEmailResponse.SymetiaIdResult.TID_EXISTS, checked.getSymetiaIdResult());
        String query = api.callsTo(REGO + "msisdn-email-validation").get(0).uri;
        assertTrue(query, query.contains("msisdn=0400000001") && query.contains("email=alice@example.test"));
    }

    @Test
    public void softLinkAndOfferActivationCarryTheSignedToken() {
        api.reply("/serviceauth/servicemanagement/mobiledetails", 200, DETAILS)
                .reply(REGO + "rego-soft-link", 200, "{\"data\":{}}")
                .reply("/api/subscriptions/v1/SOFW/offers/SYMETIA_AIR_SUMMER_PASS", 200,
                        "{\"msisdn\":\"0400000001\",\"offerId\":\"SYMETIA_AIR_SUMMER_PASS\"}");
        RegistrationData registration = new RegistrationData();
        registration.setFirstName("Alice");

        WifiActivationUtils.registerSoftLink(app, null, null, registration).toBlocking().single();
        String linked = api.callsTo(REGO + "rego-soft-link").get(0).body;
        assertTrue(linked, linked.contains("token:T1|signature:S1") && linked.contains("Alice"));

        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "c1"));
        ActivationResponse activated = WifiActivationUtils.activateWifiService(app, null, account, false)
                .toBlocking().single();
        assertEquals("SYMETIA_AIR_SUMMER_PASS", activated.getOfferId());
        String payload = api.callsTo("/api/subscriptions/v1/SOFW/offers/SYMETIA_AIR_SUMMER_PASS").get(0).body;
        assertTrue(payload, payload.contains("T1") && payload.contains("S1"));
    }
}
