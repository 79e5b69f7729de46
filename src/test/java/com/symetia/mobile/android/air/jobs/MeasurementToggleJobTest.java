package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.management.EqualOneConnectionManager;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * Job: the network-measurement engine behind its feature toggle. The main screen starts the
 * engine's client (EqualOneConnectionManager) only when the CMS toggle IWIFI_TA_CEM_TOGGLE is on,
 * and enables the engine once the client is connected to the engine's service.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementToggleJobTest {
    private SymetiaAirApp app;

    @Before
    public void loggedIn() {
        JobHost.freshProcess();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
    }

    @Test
    public void toggleOnStartsTheEngineClient() {
        app.getFeatureToggles().applyToggles(Collections.singletonMap("IWIFI_TA_CEM_TOGGLE", "true"));

        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
        } catch (MissingLibraryException engineDatabase) {
            // The engine keeps its data in SQLCipher, a native library that Robolectric cannot
            // load: the engine's start stops there, after the app has made its client and asked
            // it to connect.
        }

        assertNotNull(ReflectionHelpers.getField(EqualOneConnectionManager.getInstance(), "client"));
    }

    /**
     * With the toggle on, the app's client binds the engine's service (created and bound as
     * Android does), and once the client is connected the app enables the engine, which then
     * registers its DQA id with the engine's server.
     */
    @Test
    // Own sandbox: the client's process-wide connection (app.endpoint.manager) and the engine's
    // singletons start fresh, as in a new process.
    @Config(shadows = HostShadows.ShadowReLinker.class, instrumentedPackages = "app.endpoint.manager")
    public void toggleOnEnablesTheEngineOnceConnected() throws Exception {
        try (JobHost.Server server = new JobHost.Server().answer("/ws/6/customer", 200, "text/plain", "")) {
            System.setProperty(CustomerConfiguration.BASE_URL_PROPERTY, server.url());
            System.setProperty("robolectric.bindRealServices", "true");
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK);
            app.getFeatureToggles().applyToggles(Collections.singletonMap("IWIFI_TA_CEM_TOGGLE", "true"));

            Robolectric.buildActivity(MainTabActivity.class).setup();
            for (int i = 0; i < 300 && server.requestsTo("/ws/6/customer").isEmpty(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }

            assertEquals(1, server.requestsTo("/ws/6/customer").size());
        } finally {
            System.clearProperty(CustomerConfiguration.BASE_URL_PROPERTY);
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void toggleOffLeavesTheEngineAlone() {
        app.getFeatureToggles().applyToggles(Collections.singletonMap("IWIFI_TA_CEM_TOGGLE", "false"));

        Robolectric.buildActivity(MainTabActivity.class).setup();

        assertNull(ReflectionHelpers.getField(EqualOneConnectionManager.getInstance(), "client"));
    }
}
