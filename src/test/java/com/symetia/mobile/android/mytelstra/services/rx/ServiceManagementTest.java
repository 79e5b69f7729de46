package com.symetia.mobile.android.mytelstra.services.rx;

import static org.junit.Assert.assertEquals;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.usage.Usage;
import com.symetia.mobile.android.mytelstra.services.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.util.List;

/**
 * The signed-in user's services: the service list flattened from the customer holdings, the mobile
 * details of a service, and its usage, which a second request reads from the encrypted cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagementTest {

    private static final String USAGE = "/userauth/servicemanagement/service/usage/A1/0400000001/MOBILE/POSTPAID";

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // the account manager outlives one test's app: start without a signed-in user
        app.getUserState().clearAccount();
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setSurrogateUsername("wifi-alice");
        account.setSurrogatePassword("wifi-secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "c1"));
        app.getUserState().saveAccount(account);
    }

    @After
    public void stop() {
        api.stop();
    }

    private Service firstService() {
        api.reply("/userauth/servicemanagement/services", 200, "{\"customerHoldings\":[{\"customer\":{\"customerId\":\"C1\"},"
                + "\"servicesViews\":[{\"account\":{\"accountId\":\"A1\"},\"services\":[{\"serviceId\":\"0400000001\","
                + "\"serviceType\":\"MOBILE\",\"serviceSubType\":\"POSTPAID\"}]}]}]}");
        List<Service> services = new ServicesListService(app, app.getUserState().loadAccount(), null)
                .getServiceList(false, false).toBlocking().single();
        assertEquals(1, services.size());
        return services.get(0);
    }

    @Test
    public void serviceListAndMobileDetails() {
        Service service = firstService();
        assertEquals("C1", service.getCustomerId());
        assertEquals("A1", service.getAccountId());
        assertEquals("RAA=c1", api.callsTo("/userauth/servicemanagement/services").get(0).header("Cookie"));

        api.reply("/serviceauth/servicemanagement/mobiledetails", 200,
                "{\"mobileDetails\":{\"msisdn\":\"0400000001\",\"serviceStatus\":\"ACTIVE\"}}");
        MobileDetails details = new MobileDetailsService(app, null, app.getUserState().loadAccount(),
                service.getServiceId()).buildObservable().toBlocking().single();

        assertEquals("0400000001", details.getMsisdn());
        assertEquals("ACTIVE", details.getServiceStatus());
        String query = api.callsTo("/serviceauth/servicemanagement/mobiledetails").get(0).uri;
        assertEquals(true, query.contains("dataencryptapplicationtype=DSAPI_ENCRYPTION"));
    }

    @Test
    public void usageIsFetchedOnceThenReadFromTheCache() {
        Service service = firstService();
        api.reply(USAGE, 200, "{\"usage\":{\"serviceId\":\"0400000001\",\"ratedUsage\":1.5,\"usageLimit\":10.0}}");

        Usage fresh = new UsageService(app, null, service).buildObservable().toBlocking().single();
        Usage cached = new UsageService(app, null, service).buildObservable().toBlocking().single();

        assertEquals(1.5, fresh.getRatedUsage(), 0.0);
        assertEquals(1.5, cached.getRatedUsage(), 0.0);
        assertEquals(1, api.callsTo(USAGE).size());
    }
}
