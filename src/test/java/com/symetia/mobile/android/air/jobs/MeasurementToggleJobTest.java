package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.management.EqualOneConnectionManager;

import com.getkeepsafe.relinker.MissingLibraryException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * Job: the network-measurement engine behind its feature toggle. The main screen starts the
 * engine's client (EqualOneConnectionManager) only when the CMS toggle IWIFI_TA_CEM_TOGGLE is on.
 * Only that decision is tested here, not the engine itself, which cannot run under Robolectric (its
 * database is SQLCipher, a native library).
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

    @Test
    public void toggleOffLeavesTheEngineAlone() {
        app.getFeatureToggles().applyToggles(Collections.singletonMap("IWIFI_TA_CEM_TOGGLE", "false"));

        Robolectric.buildActivity(MainTabActivity.class).setup();

        assertNull(ReflectionHelpers.getField(EqualOneConnectionManager.getInstance(), "client"));
    }
}
