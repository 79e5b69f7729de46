package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job: data upkeep after an upgrade. When the app is replaced by a new version, the manifest's
 * upgrade receiver migrates the stored data of an older data version (here version 2, whose
 * per-user preferences carried other key forms) and marks the data as current (version 3).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeMigrationJobTest {
    private JobHost.Server server;

    @Before
    public void start() throws Exception {
        JobHost.freshProcess();
        server = new JobHost.Server();
        System.setProperty("services.baseUrl", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("services.baseUrl");
        server.close();
    }

    @Test
    public void upgradeRenamesTheOlderPreferenceKeys() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        // Data version 2 kept the ciphers' salt and IV under keys that also named the environment
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        prefs.removePreference("SEASON_WELLuser@example.com");
        prefs.removePreference("ARIADNEDEFAULT");
        prefs.setString("SEASON_WELLPRODUCTIONuser@example.com", "salt-1");
        prefs.setString("ARIADNEPRODUCTION" + CipherHelper.defaultKey, "iv-0");
        prefs.setAppDataVersionCode(2);

        // Robolectric does not deliver this system broadcast itself: it is handed to the receiver
        // that the manifest registers for it, as Android does.
        Intent replaced = new Intent("android.intent.action.PACKAGE_REPLACED")
                .setData(Uri.parse("package:" + app.getPackageName()));
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(replaced);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, replaced);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("salt-1", prefs.getString("SEASON_WELLuser@example.com", null));
        assertEquals("iv-0", prefs.getString("ARIADNEDEFAULT", null));
        assertFalse(prefs.getAllPreferences().containsKey("SEASON_WELLPRODUCTIONuser@example.com"));
        assertFalse(prefs.getAllPreferences().containsKey("ARIADNEPRODUCTION" + CipherHelper.defaultKey));
        assertEquals(3, prefs.getAppDataVersionCode());
    }
}
