package com.symetia.mobile.android.mytelstra.services.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.account.CustomerHolding;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.util.List;

/**
 * Sign-in and re-authentication: the session cookie comes from the sign-in service's artifact, and
 * a user request that the server redirects signs in again and is retried with the new cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceTest {

    private static final String AUTH = "/rest/v1/AuthenticationService/authenticate";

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

    private static String authReply(String cookieValue) {
        return "{\"responseCode\":0,\"responseMessage\":\"OK\",\"data\":{\"artifactName\":\"RAA\","
                + "\"artifactValue\":\"" + cookieValue + "\",\"FQUN\":\"alice@example.test\",\"authLevel\":3}}";
    }

    @Test
    public void signInGivesTheSessionCookie() {
        api.reply(AUTH, 200, authReply("cookie-1"));
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");

        HttpCookie cookie = WifiActivationUtils.fetchLoginCookies(app, null, account).toBlocking().single();

        assertEquals("RAA", cookie.getName());
        assertEquals("cookie-1", cookie.getValue());
        assertEquals(cookie, account.getRaaAuthCookie());
        assertEquals(3, account.getAuthLevel());
        String form = api.callsTo(AUTH).get(0).body;
        assertTrue(form, form.contains("userIdentifier=alice%40example.test") && form.contains("authToken=secret"));
    }

    @Test
    public void redirectedUserRequestSignsInAgainAndRetries() {
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setSurrogateUsername("wifi-alice");
        account.setSurrogatePassword("wifi-secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "stale"));
        UserAccountManager accounts = app.getUserState();
        accounts.saveAccount(account);
        api.reply("/userauth/servicemanagement/services", 302, "", "Location", "/login")
                .reply("/userauth/servicemanagement/services", 200,
                        "{\"customerHoldings\":[{\"customer\":{\"customerId\":\"C1\"}}]}")
                .reply(AUTH, 200, authReply("fresh"));

        List<CustomerHolding> holdings = new ServicesListService(app, accounts.loadAccount(), null)
                .buildObservable().toBlocking().single();

        assertEquals(1, holdings.size());
        List<LocalApi.Call> calls = api.callsTo("/userauth/servicemanagement/services");
        assertEquals("RAA=stale", calls.get(0).header("Cookie"));
        assertEquals("RAA=fresh", calls.get(1).header("Cookie"));
        assertEquals("fresh", accounts.loadAccount().getRaaAuthCookie().getValue());
    }

    @Test
    public void rejectedSignInGivesTheLoginScreenItsErrorCode() {
        api.reply(AUTH, 401, "{\"responseCode\":1,\"responseMessage\":\"bad credentials\"}")
                .reply(AUTH, 200, "{\"responseCode\":2,\"responseMessage\":\"locked\"}");

        assertEquals(AuthenticationService.errorCode1001, signInErrorCode());
        assertEquals(AuthenticationService.errorCode1002, signInErrorCode());
    }

    @Test
    public void failedReAuthenticationLogsTheUserOut() {
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "changed");
        account.setSurrogateUsername("wifi-alice");
        account.setSurrogatePassword("wifi-secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "stale"));
        UserAccountManager accounts = app.getUserState();
        accounts.saveAccount(account);
        api.reply("/userauth/servicemanagement/services", 302, "", "Location", "/login")
                .reply(AUTH, 200, "{\"responseCode\":1,\"responseMessage\":\"bad credentials\"}");

        try {
            new ServicesListService(app, accounts.loadAccount(), null).buildObservable().toBlocking().single();
            fail("a redirect whose re-authentication fails is an error");
        } catch (ServiceFailure failure) {
            assertEquals(302, failure.getResponse().getStatus());
        }

        assertEquals(1, api.callsTo("/userauth/servicemanagement/services").size());
        assertNull(accounts.loadAccount());
    }

    private String signInErrorCode() {
        try {
            WifiActivationUtils.fetchLoginCookies(app, null, new SurrogateUserAccount("alice@example.test", "wrong"))
                    .toBlocking().single();
        } catch (RuntimeException wrapped) {
            return ((ServiceFailure) wrapped.getCause()).getErrorReport().getErrorCode();
        }
        return null;
    }
}
