package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationPayload;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.air.service.WisprAuthenticationService;
import com.symetia.mobile.android.air.wispr.SymetiaAirApiManager;
import com.symetia.mobile.android.air.wispr.WisprApiManager.WisprAuthenticationStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import rx.observers.TestSubscriber;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Job: connect and authenticate to a hotspot by WISPr. The phone has joined a hotspot (Robolectric's
 * ShadowWifiManager stands for the radio); WisprAuthenticationService, as the connectivity receiver
 * starts it, logs the stored account in: its connectivity check is caught by the hotspot's captive
 * portal (a server on this machine, reached as the HTTP proxy, as a portal intercepts all plain
 * HTTP), the portal's WISPr page is parsed, the credential is posted to its LoginURL, and the
 * login reply is parsed. The radio stops at the shadow: the network that Android hands to the app
 * (ConnectivityManager callbacks) is given by the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobHost.ShadowXml.class)
public class WisprConnectJobTest {
    static final String PORTAL_PAGE = "<html><body><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<WISPAccessGatewayParam><Redirect><AccessProcedure>1.0</AccessProcedure>"
            + "<AccessLocation>loc-1</AccessLocation><LocationName>Test Cafe</LocationName>"
            + "<LoginURL>http://portal.example/login</LoginURL><AbortLoginURL>http://portal.example/abort</AbortLoginURL>"
            + "<MessageType>100</MessageType><ResponseCode>0</ResponseCode></Redirect></WISPAccessGatewayParam>--></body></html>";
    static final String LOGIN_REPLY = "<html><body><!--<WISPAccessGatewayParam><AuthenticationReply>"
            + "<MessageType>120</MessageType><ResponseCode>50</ResponseCode>"
            + "<LogoffURL>http://portal.example/logoff</LogoffURL></AuthenticationReply></WISPAccessGatewayParam>--></body></html>";

    @Before
    public void freshProcess() {
        JobHost.freshProcess();
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("services.baseUrl");
    }

    @Test
    public void serviceLogsTheAccountInThroughTheCaptivePortal() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        JobHost.joinNetwork(app, "Air Free", "aa:bb:cc:dd:ee:01", 1);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // The Connect tab follows the login, and says so once it is done.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        try (JobHost.Server portal = new JobHost.Server()
                .answer("/", 302, null, "http://portal.example/welcome")
                .answer("/welcome", 200, "text/html", PORTAL_PAGE)
                .answer("/login", 200, "text/html", LOGIN_REPLY)) {
            startService(app, portal);
            JobHost.handNetworkUntil(app, () -> app.getWisprApiManager().getCurrentAuthenticationStatus()
                    == WisprAuthenticationStatus.AUTHENTICATED);

            List<String> logins = portal.requestsTo("/login");
            assertEquals(1, logins.size());
            assertTrue(logins.get(0), logins.get(0).startsWith("POST http://portal.example/login")
                    && logins.get(0).contains("UserName=pass-user-1") && logins.get(0).contains("Password=pass-secret"));
            assertEquals(WisprAuthenticationStatus.AUTHENTICATED, app.getWisprApiManager().getCurrentAuthenticationStatus());
            assertEquals("http://portal.example/logoff", PreferenceStore.getInstance(app).getCurrentLogoffUrl());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(app.getString(R.string.status_wifi_connected),
                    String.valueOf(((TextView) main.findViewById(R.id.connection_status)).getText()));

            // Checked again once online (as on coming back to the app), the login's logoff URL stays.
            portal.answer("/", 200, "application/json", "{\"PingResponse\":{\"status\":\"PASS\"}}");
            int checks = portal.requestsTo("ping.example").size();
            startService(app, portal);
            JobHost.handNetworkUntil(app, () -> portal.requestsTo("ping.example").size() > checks
                    && app.getWisprApiManager().getCurrentAuthenticationStatus() == WisprAuthenticationStatus.AUTHENTICATED);
            assertEquals(1, portal.requestsTo("/login").size());
            assertEquals("http://portal.example/logoff", PreferenceStore.getInstance(app).getCurrentLogoffUrl());
        }
    }

    @Test
    public void refusedLoginEndsUnauthenticatedAndTellsTheUser() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        JobHost.joinNetwork(app, "Air Free", "aa:bb:cc:dd:ee:01", 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String failure = app.getString(R.string.error_message_generic_connection_failure);

        try (JobHost.Server portal = new JobHost.Server()
                .answer("/", 302, null, "http://portal.example/welcome")
                .answer("/welcome", 200, "text/html", PORTAL_PAGE)
                .answer("/login", 200, "text/html", LOGIN_REPLY.replace("<ResponseCode>50</ResponseCode>",
                        "<ResponseCode>100</ResponseCode><FONResponseCode>901</FONResponseCode>"))) {
            startService(app, portal);
            JobHost.handNetworkUntil(app, () -> hasNotification(notifications, failure));

            assertEquals(1, portal.requestsTo("/login").size());
            assertTrue(hasNotification(notifications, failure));
            assertEquals(WisprAuthenticationStatus.NOT_AUTHENTICATED, app.getWisprApiManager().getCurrentAuthenticationStatus());
        }
    }

    @Test
    public void portalPageWithAFonResponseCodeStillLogsIn() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        JobHost.joinNetwork(app, "Air Free", "aa:bb:cc:dd:ee:01", 1);

        try (JobHost.Server portal = new JobHost.Server()
                .answer("/", 302, null, "http://portal.example/welcome")
                .answer("/welcome", 200, "text/html", PORTAL_PAGE.replace("<ResponseCode>0</ResponseCode>",
                        "<ResponseCode>0</ResponseCode>\n<FONResponseCode>0</FONResponseCode>"))
                .answer("/login", 200, "text/html", LOGIN_REPLY)) {
            startService(app, portal);
            JobHost.handNetworkUntil(app, () -> app.getWisprApiManager().getCurrentAuthenticationStatus()
                    == WisprAuthenticationStatus.AUTHENTICATED);

            assertEquals(1, portal.requestsTo("/login").size());
            assertEquals(WisprAuthenticationStatus.AUTHENTICATED, app.getWisprApiManager().getCurrentAuthenticationStatus());
        }
    }

    @Test
    public void loginGivesUpWhenThePortalKeepsRefusingTheFetchedPassword() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        String credentials = JobHost.credentialsReply("2099-01-01T10:00:00+0000");
        JobHost.storeAccount(app, credentials);
        JobHost.joinNetwork(app, "Air Free", "aa:bb:cc:dd:ee:01", 1);

        try (JobHost.Server api = new JobHost.Server().answer("/wifi/my/credentials", 200, "application/json", credentials);
             JobHost.Server portal = new JobHost.Server()
                .answer("/", 302, null, "http://portal.example/welcome")
                .answer("/welcome", 200, "text/html", PORTAL_PAGE)
                .answer("/login", 200, "text/html", LOGIN_REPLY.replace("<ResponseCode>50</ResponseCode>",
                        "<ResponseCode>100</ResponseCode><FONResponseCode>11910</FONResponseCode>"))) {
            System.setProperty("services.baseUrl", api.url());
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(portal.port()));
            WisprAuthenticationPayload payload = new WisprAuthenticationPayload.Builder("\"Air Free\"")
                    .bssid("aa:bb:cc:dd:ee:01").authentication("pass-user-1", "pass-secret").build();
            FutureTask<WisprAuthenticationResult> login = new FutureTask<>(
                    () -> app.getWisprApiManager().login(payload).toBlocking().first());
            new Thread(login).start();
            JobHost.handNetworkUntil(app, login::isDone);

            assertTrue(login.isDone());
            assertEquals(1 + SymetiaAirApiManager.RETRY_ATTEMPTS, portal.requestsTo("/login").size());
        }
    }

    @Test
    public void loginLeftBeforeTheNetworkComesReleasesItsNetworkRequest() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WisprAuthenticationPayload payload = new WisprAuthenticationPayload.Builder("\"Air Free\"")
                .bssid("aa:bb:cc:dd:ee:01").authentication("pass-user-1", "pass-secret").build();

        app.getWisprApiManager().login(payload).subscribe(new TestSubscriber<WisprAuthenticationResult>()).unsubscribe();

        assertEquals(0, shadowOf(connectivity).getNetworkCallbacks().size());
    }

    /**
     * Starts the login service as the connectivity receiver does, with the portal on this machine
     * as the HTTP proxy that catches the app's plain HTTP.
     */
    private static void startService(SymetiaAirApp app, JobHost.Server portal) {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        Intent intent = new Intent(app, WisprAuthenticationService.class)
                .putExtra("_ssid", "\"Air Free\"").putExtra("_bssid", "aa:bb:cc:dd:ee:01");
        Robolectric.buildService(WisprAuthenticationService.class, intent).create().startCommand(0, 1);
    }

    private static boolean hasNotification(NotificationManager notifications, String text) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            CharSequence content = shadowOf(notification).getContentText();
            if (content != null && text.equals(content.toString())) {
                return true;
            }
        }
        return false;
    }
}
