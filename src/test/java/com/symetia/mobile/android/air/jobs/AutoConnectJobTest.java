package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.receiver.NetworkScanReceiver;
import com.symetia.mobile.android.air.service.NetworkScanHandlerService;
import com.symetia.mobile.android.air.service.WisprAuthenticationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * Job: background auto-connect. A scan that finds a hotspot in range makes the app join it; when
 * the phone joins a network, the manifest's connectivity receiver decides: on a hotspot it starts
 * the WISPr login service; but with auto-connect on and a network of the user's own in range, it
 * leaves the hotspot instead. The radio is
 * Robolectric's ShadowWifiManager; the broadcast is the one Android sends on joining.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoConnectJobTest {
    private SymetiaAirApp app;
    private WifiManager wifi;
    private int hotspotId;

    @Before
    public void joinHotspot() {
        JobHost.freshProcess();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        hotspotId = wifi.addNetwork(config("Air Free"));
        JobHost.joinNetwork(app, "Air Free", "aa:bb:cc:dd:ee:01", hotspotId);
    }

    @Test
    public void joiningAHotspotStartsTheWisprLogin() {
        sendJoined();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WisprAuthenticationService.class.getName(), started.getComponent().getClassName());
        assertEquals(wifi.getConnectionInfo().getSSID(), started.getStringExtra("_ssid"));
        assertEquals("aa:bb:cc:dd:ee:01", started.getStringExtra("_bssid"));
    }

    @Test
    public void ownNetworkInRangeWinsOverTheHotspot() {
        wifi.addNetwork(config("HomeNet"));
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.BSSID = "11:22:33:44:55:66";
        home.capabilities = "[WPA2-PSK-CCMP][ESS]";
        home.level = -40;
        shadowOf(wifi).setScanResults(Collections.singletonList(home));

        sendJoined();

        assertNull(shadowOf(app).getNextStartedService());
        for (WifiConfiguration known : wifi.getConfiguredNetworks()) {
            assertFalse("the hotspot is forgotten", known.networkId == hotspotId);
        }
    }

    @Test
    public void scanFindingAHotspotConnectsToIt() {
        JobHost.leaveNetwork(app);
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "Air Station";
        hotspot.BSSID = "aa:bb:cc:dd:ee:02";
        hotspot.capabilities = "[ESS]";
        hotspot.level = -50;
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));

        // The receiver that the app registers for scan results queues the scan job; Robolectric's
        // JobScheduler does not run queued work, so the job's work is run here as JobIntentService would.
        NetworkScanReceiver.registerNetworkScanReceiver(app);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        NetworkScanHandlerService service = Robolectric.buildService(NetworkScanHandlerService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleWork",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(app, NetworkScanHandlerService.class)));

        int joined = shadowOf(wifi).getLastEnabledNetwork().first;
        assertEquals("\"Air Station\"", shadowOf(wifi).getWifiConfiguration(joined).SSID);
    }

    private void sendJoined() {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WifiConfiguration config(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return config;
    }
}
