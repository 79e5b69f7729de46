package com.symetia.mobile.android.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings screen's defaults, as the app writes them at start (setDefaultValues of
 * R.xml.settings), land under the keys that PreferenceStore reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsDefaultsTest {

    @Test
    public void settingsDefaultsAreReadByPreferenceStore() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.setDefaultValues(app, R.xml.settings, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PreferenceStore store = PreferenceStore.getInstance(app);

        assertTrue(prefs.contains(store.getAutoConnectKey()));
        assertTrue(prefs.contains(store.getMonitorNetworkKey()));
        assertTrue(prefs.contains(store.getOmnitureDebugKey()));
        assertEquals(Boolean.TRUE, prefs.getAll().get(store.getAutoConnectKey()));
        assertTrue(store.isAutoConnectEnabled());
        assertFalse(store.isMonitorNetworkPerformanceEnabled());
    }
}
