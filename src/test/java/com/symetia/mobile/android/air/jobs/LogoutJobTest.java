package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.management.UserAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job: log out. On the Settings tab the user taps log out and confirms: the stored account is
 * removed, the hotspot session is ended at the portal's logoff URL (a server on this machine,
 * reached as the HTTP proxy) and the hotspot network is forgotten, and the main screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {
    private JobHost.Server portal;

    @Before
    public void start() throws Exception {
        JobHost.freshProcess();
        portal = new JobHost.Server().answer("/logoff", 200, "text/html", "<html>bye</html>");
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
    }

    @After
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        portal.close();
    }

    @Test
    public void confirmedLogoutEndsTheAccountAndTheHotspotSession() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration hotspot = new WifiConfiguration();
        hotspot.SSID = "\"Air Free\"";
        int hotspotId = wifi.addNetwork(hotspot);
        JobHost.joinNetwork(app, "Air Free", "aa:bb:cc:dd:ee:01", hotspotId);
        PreferenceStore.getInstance(app).setCurrentLogoffUrl("http://portal.example/logoff");

        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.settings_status_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (isKnown(wifi, hotspotId) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNull(UserAccountManager.getInstance(app).loadAccount());
        assertEquals(1, portal.requestsTo("GET http://portal.example/logoff").size());
        assertTrue(activity.isFinishing());
        assertFalse("the hotspot is forgotten", isKnown(wifi, hotspotId));
    }

    private static boolean isKnown(WifiManager wifi, int networkId) {
        for (WifiConfiguration known : wifi.getConfiguredNetworks()) {
            if (known.networkId == networkId) {
                return true;
            }
        }
        return false;
    }
}
