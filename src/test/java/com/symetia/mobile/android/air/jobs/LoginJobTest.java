package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.LoginUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.AuthenticationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: log in with email or mobile number and password. The Login screen's login button runs
 * WifiActivationUtils.fetchSurrogateForAccount with what was typed: the web API authenticates the
 * account, hands back its Wi-Fi credentials, and the app stores the account with its hotspot
 * (surrogate) credential.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    static final String AUTH_REPLY = "{\"responseCode\":0,\"responseMessage\":\"OK\",\"data\":{"
            + "\"artifactName\":\"raa\",\"artifactValue\":\"cookie-1\",\"FQUN\":\"user@example.com\",\"authLevel\":200}}";
    static final String CREDENTIALS_REPLY = JobHost.credentialsReply("2099-01-01T10:00:00+0000");

    @Before
    public void freshProcess() {
        JobHost.freshProcess();
    }

    @After
    public void clearBaseUrl() {
        System.clearProperty("services.baseUrl");
    }

    @Test
    public void loginWithEmailAndPasswordStoresTheHotspotCredential() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        try (JobHost.Server server = new JobHost.Server()
                .answer("AuthenticationService/authenticate", 200, "application/json", AUTH_REPLY)
                .answer("/wifi/my/credentials", 200, "application/json", CREDENTIALS_REPLY)) {
            System.setProperty("services.baseUrl", server.url());

            SurrogateCacheDetails details = WifiActivationUtils.fetchSurrogateForAccount(app, null,
                    new SurrogateUserAccount("user@example.com", "secret1")).toBlocking().single();

            String login = server.requestsTo("authenticate").get(0);
            assertTrue(login, login.contains("userIdentifier=user%40example.com") && login.contains("authToken=secret1"));
            assertEquals("pass-user-1", details.getUsername());
            SurrogateUserAccount stored = UserAccountManager.getInstance(app).loadAccount();
            assertEquals("user@example.com", stored.getUserName());
            assertEquals("pass-user-1", stored.getSurrogateUsername());
            assertEquals("pass-secret", stored.getSurrogatePassword());
            assertTrue(UserAccountManager.getInstance(app).isAuthenticated());
        }
    }

    @Test
    public void wrongPasswordIsReportedAsIncorrectDetails() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        try (JobHost.Server server = new JobHost.Server()
                .answer("AuthenticationService/authenticate", 200, "application/json",
                        "{\"responseCode\":1,\"responseMessage\":\"Invalid credentials\"}")) {
            System.setProperty("services.baseUrl", server.url());

            Throwable error = null;
            try {
                WifiActivationUtils.fetchSurrogateForAccount(app, null,
                        new SurrogateUserAccount("user@example.com", "wrong")).toBlocking().single();
            } catch (LoginUtils.AirAuthenticationException e) {
                error = e;
            }

            // what the Login screen reads to show its incorrect-details message
            ServiceFailure failure = (ServiceFailure) error.getCause();
            assertEquals(AuthenticationService.errorCode1001, failure.getErrorReport().getErrorCode());
            assertTrue(server.requestsTo("/credentials").isEmpty());
            assertNull(UserAccountManager.getInstance(app).loadAccount());
        }
    }
}
