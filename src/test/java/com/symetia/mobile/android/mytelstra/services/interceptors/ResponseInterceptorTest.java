package com.symetia.mobile.android.mytelstra.services.interceptors;

import static org.junit.Assert.assertEquals;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscriptionResponse;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.rx.ServicesListService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiSubscriptionRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.util.List;

/**
 * What every response goes through: a gzip body is unpacked before it is parsed, and the load
 * balancer's cookies are kept and sent back with the session cookie on the user's next request.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseInterceptorTest {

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
    public void gzipBodyIsReadAndLoadBalancerCookieIsSentBack() {
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setSurrogateUsername("wifi-alice");
        account.setSurrogatePassword("wifi-secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "c1"));
        app.getUserState().saveAccount(account);
        api.reply("/userauth/servicemanagement/services", 200, "{\"customerHoldings\":[{\"customer\":{\"customerId\":\"C1\"},"
                + "\"servicesViews\":[{\"account\":{\"accountId\":\"A1\"},\"services\":[{\"serviceId\":\"0400000001\","
                + "\"serviceType\":\"MOBILE\",\"serviceSubType\":\"POSTPAID\"}]}]}]}",
                "Content-Encoding", "gzip", "Set-Cookie", "LB=node-2")
                .reply("/userauth/apimanagementservice/v1/integration/wifi/my/subscriptions", 200,
                        "{\"data\":{\"wifiSubscriptions\":[]}}");

        List<Service> services = new ServicesListService(app, app.getUserState().loadAccount(), null)
                .getServiceList(false, false).toBlocking().single();
        assertEquals("0400000001", services.get(0).getServiceId());

        WifiSubscriptionResponse subscriptions = new WifiSubscriptionRequest(app, null, app.getUserState().loadAccount())
                .execute().toBlocking().single();
        assertEquals(0, subscriptions.getWifiSubscriptions().size());
        assertEquals("RAA=c1;LB=node-2;", api.callsTo("/userauth/apimanagementservice/v1/integration/wifi/my/subscriptions")
                .get(0).header("Cookie"));
    }
}
