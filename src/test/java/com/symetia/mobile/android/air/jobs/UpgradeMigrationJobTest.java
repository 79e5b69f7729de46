package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.data.DatabaseHelper;
import com.symetia.mobile.android.air.management.DataMigrator;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountCache;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Job: data upkeep after an upgrade. When the app is replaced by a new version, the manifest's
 * upgrade receiver migrates the stored data of an older data version (version 2, whose per-user
 * preferences carried other key forms, or version 1, whose accounts were kept with the legacy
 * cipher) and marks the data as current (version 3).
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

    @Test
    public void upgradeKeepsAnAccountOfDataVersionOneOnAPhoneWithoutTheCryptoProvider() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        // Data version 1 kept these with the legacy cipher, as a phone with the Crypto provider
        // (Android 6) wrote them: "secret1", "svc-1" and the raa cookie.
        ContentValues legacy = new ContentValues();
        legacy.put("password", "E7D5126944124106976D2A5669905F0B");
        legacy.put("default_service_id", "76894BDB6F86BA058E3F687A37EC7D78");
        legacy.put("raa_cookie", "2FC042CDC11B3CFC6E5F8B74C0447342063E3253DBB136ECC672274200B03DCE"
                + "E66F622026512467D44C92893DB800B2");
        DatabaseHelper.getInstance(app).getWritableDatabase().update("UserAccountsTable", legacy,
                "username = ?", new String[] {"user@example.com"});
        PreferenceStore.getInstance(app).setAppDataVersionCode(1);

        // The upgrade runs on a phone of Android 7 or later, which has no Crypto provider.
        String fingerprint = Build.FINGERPRINT;
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "google/sdk_gphone64/emu64:14/UE1A/1:user/release-keys");
        try {
            new DataMigrator(app).migrate();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
        }

        SurrogateUserAccount account = UserAccountCache.getInstance(app).findAccount("user@example.com", null);
        assertEquals("secret1", account.getPassword());
        assertEquals("cookie-1", account.getRaaAuthCookie().getValue());
    }
}
