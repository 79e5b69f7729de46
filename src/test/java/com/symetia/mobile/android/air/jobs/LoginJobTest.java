package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.ActivationActivity;
import com.symetia.mobile.android.air.activity.LoginActivity;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.LoginUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.AuthenticationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * Job: log in with email or mobile number and password. The Login screen's login button runs
 * WifiActivationUtils.fetchSurrogateForAccount with what was typed: the web API authenticates the
 * account, hands back its Wi-Fi credentials, and the app stores the account with its hotspot
 * (surrogate) credential. An account without a Wi-Fi credential is led on by its services: to the
 * Wi-Fi offer of its broadband service, or to the list of the services to pick from.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    static final String AUTH_REPLY = "{\"responseCode\":0,\"responseMessage\":\"OK\",\"data\":{"
            + "\"artifactName\":\"raa\",\"artifactValue\":\"cookie-1\",\"FQUN\":\"user@example.com\",\"authLevel\":200}}";
    static final String CREDENTIALS_REPLY = JobHost.credentialsReply("2099-01-01T10:00:00+0000");
    private static final String WIFI = "/userauth/apimanagementservice/";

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
            assertEquals(200, stored.getAuthLevel());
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

    /**
     * An account whose only broadband service is not yet Wi-Fi enabled: the login finds no Wi-Fi
     * credential, reads the account's services, fetches the Wi-Fi offer of the broadband service
     * and opens the activation screen, whose Activate button orders the offer. The order is
     * refused here, and the screen shows that in its error frame.
     */
    @Test
    public void broadbandNotOnWifiIsOfferedWifiAndOrdersIt() throws Exception {
        LocalApi api = new LocalApi();
        try {
            api.reply("/userauth/servicemanagement/services", 200, "{\"customerHoldings\":[{\"customer\":{\"customerId\":\"C1\"},"
                    + "\"servicesViews\":[{\"account\":{\"accountId\":\"A1\"},\"services\":[{\"serviceId\":\"bb-1\","
                    + "\"serviceType\":\"INTERNET\",\"serviceSubType\":\"BROADBAND\"}]}]}]}")
                    .reply("/userauth/productmanagement/marketoffers/C1/bb-1/USER_NAME", 200, "{\"MarketOffer\":[{\"offerName\":"
                            + "\"Community Wi-Fi\",\"offerType\":{\"productType\":\"COMMUNITY_WIFI\",\"serviceType\":\"INTERNET\","
                            + "\"serviceSubType\":\"VAS\"},\"productIdentifier\":{\"code\":\"CW-1\",\"partNumber\":\"P-1\"}}]}")
                    .reply("/userauth/ordermanagement/order", 500, "{}");
            Intent next = logInThroughTheScreen(api, "{\"ban\":\"B1\",\"serviceIdentifier\":\"bb-1\",\"serviceType\":\"INTERNET\","
                    + "\"status\":\"Inactive\",\"wifiEnabled\":\"0\",\"wifiCompatible\":\"1\"}");

            ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            View activate = activation.findViewById(R.id.action_button);
            assertTrue(activate.isShown());
            assertEquals(activation.getString(R.string.activate_air), String.valueOf(((TextView) activate).getText()));
            // The terms link opens the terms page; "No thanks" thanks the user for visiting.
            TextView terms = activation.findViewById(R.id.terms_and_conditions);
            ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
            assertEquals("https://www.example.test/terms", String.valueOf(Shadows.shadowOf(activation).getNextStartedActivity().getData()));
            activation.findViewById(R.id.status_footer).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(activation.getString(R.string.activation_thank_text), latestDialogText(false));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            activate.performClick();
            TextView error = waitFor(() -> {
                TextView shown = activation.findViewById(R.id.progress_error);
                return shown != null && shown.isShown() ? shown : null;
            });
            assertTrue(api.callsTo("/userauth/ordermanagement/order").get(0).body.contains("\"CW-1\""));
            assertEquals(activation.getString(R.string.activation_failure), String.valueOf(error.getText()));
        } finally {
            api.stop();
        }
    }

    /**
     * An account with two services that could carry Wi-Fi and a Wi-Fi credential that is not
     * Wi-Fi enabled: the login lists the two services only, and picking one asks for that
     * service's Wi-Fi credential.
     */
    @Test
    public void severalServicesAreListedToPickFrom() throws Exception {
        LocalApi api = new LocalApi();
        try {
            Intent next = logInThroughTheScreen(api,
                    "{\"ban\":\"B1\",\"serviceIdentifier\":\"0400000001\",\"serviceType\":\"MOBILE_POSTPAID\",\"status\":\"Active\"},"
                    + "{\"ban\":\"B1\",\"serviceIdentifier\":\"0400000002\",\"serviceType\":\"MOBILE_POSTPAID\",\"status\":\"Active\"},"
                    + "{\"ban\":\"B1\",\"serviceIdentifier\":\"cred-1\",\"serviceType\":\"SYMETIA_AIR_CREDENTIAL\",\"status\":\"Active\","
                    + "\"wifiEnabled\":\"0\",\"wifiUsername\":\"cred-user-1\"}");

            ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            RecyclerView list = activation.findViewById(R.id.select_service_list);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(2, list.getChildCount());
            // Back asks whether to log out.
            activation.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals(activation.getString(R.string.back_button_ta_logout_alert_title), latestDialogText(true));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            list.getChildAt(1).performClick();
            waitFor(() -> api.callsTo(WIFI + "v1/integration/wifi/my/credentials/mobile/61400000002").isEmpty() ? null : true);
        } finally {
            api.stop();
        }
    }

    /**
     * Logs user@example.com in on the Login screen with an account that has no Wi-Fi credential
     * and the services given (JSON objects), and returns the screen that the login opens.
     */
    private static Intent logInThroughTheScreen(LocalApi api, String services) throws InterruptedException {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        api.reply("/rest/v1/AuthenticationService/authenticate", 200, AUTH_REPLY)
                .reply(WIFI + "v1/integration/wifi/my/credentials", 200, "{\"data\":{\"wifiAccesses\":[],\"wifiCredentials\":[]}}")
                .reply(WIFI + "v2/integration/wifi/my/services", 200, "{\"data\":{\"wifiServices\":[{\"cac\":\"CAC1\","
                        + "\"services\":[" + services + "]}]}}");
        // Onboarding has been seen, so login does not send the user back to it.
        PreferenceStore.getInstance(app).setAppVersionCode(24);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.showMessage("user@example.com", false);
        ShadowLooper.idleMainLooper();
        ((TextView) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        return waitFor(() -> {
            Intent next = Shadows.shadowOf(login).getNextStartedActivity();
            return next != null && ActivationActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** The title or the message of the dialog shown last. */
    private static String latestDialogText(boolean title) {
        ShadowAlertDialog dialog = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return String.valueOf(title ? dialog.getTitle() : dialog.getMessage());
    }

    /** Runs the main looper, for at most 10 seconds, until the value asked for is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 100 && found == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            found = value.get();
            Thread.sleep(100);
        }
        assertTrue(found != null);
        return found;
    }
}
