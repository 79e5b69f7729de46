package com.symetia.mobile.android.mytelstra.services.rx.identity;

import static org.junit.Assert.assertEquals;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscriptionResponse;
import com.symetia.mobile.android.mytelstra.services.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;

/**
 * Wi-Fi services, credentials and subscriptions: the user's Wi-Fi services are listed, the default
 * one (an active, Wi-Fi enabled broadband service) gets its credential updated, and the Wi-Fi
 * subscriptions are read, all unpacked from the services' common data envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiIdentityTest {

    private static final String WIFI = "/userauth/apimanagementservice/";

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
    public void servicesCredentialAndSubscriptions() {
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "c1"));
        api.reply(WIFI + "v2/integration/wifi/my/services", 200, "{\"time\":\"t\",\"data\":{\"wifiServices\":[{\"cac\":\"CAC1\","
                + "\"services\":[{\"ban\":\"B1\",\"serviceIdentifier\":\"0400000001\",\"serviceType\":\"MOBILE_POSTPAID\",\"status\":\"Active\"},"
                + "{\"ban\":\"B1\",\"serviceIdentifier\":\"bb-alice\",\"serviceType\":\"INTERNET\",\"status\":\"Active\","
                + "\"wifiEnabled\":\"1\",\"wifiCompatible\":\"1\"}]}]}}")
                .reply(WIFI + "v2/integration/wifi/my/credentials/internet/bb-alice", 200, "{\"data\":{\"wifiCredentials\":"
                        + "[{\"name\":\"wifi-alice\",\"password\":\"wifi-secret\",\"status\":\"Active\"}]}}")
                .reply(WIFI + "v1/integration/wifi/my/subscriptions", 200, "{\"data\":{\"wifiSubscriptions\":"
                        + "[{\"type\":\"Wi-FiTrial\",\"msisdn\":\"0400000001\"}]}}");

        GetWifiServicesResponse services = new WifiServicesRequest(app, null, account).execute().toBlocking().single();
        WifiService wifiService = WifiActivationUtils.findDefaultWifiService(services);
        assertEquals("bb-alice", wifiService.getServiceIdentifier());

        WifiCredentialResponse credential = WifiActivationUtils.createCredentialObservable(app, wifiService, services,
                account, null).toBlocking().single();
        assertEquals("wifi-alice", credential.getWifiCredentials().get(0).getName());
        assertEquals("PUT", api.callsTo(WIFI + "v2/integration/wifi/my/credentials/internet/bb-alice").get(0).method);

        WifiSubscriptionResponse subscriptions = new WifiSubscriptionRequest(app, null, account).execute()
                .toBlocking().single();
        assertEquals("Wi-FiTrial", subscriptions.getWifiSubscriptions().get(0).getType());
        assertEquals("RAA=c1", api.callsTo(WIFI + "v1/integration/wifi/my/subscriptions").get(0).header("Cookie"));
    }
}
