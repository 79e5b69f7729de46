/*
 * Radio KPI provider that declares the permissions, events and KPI part types it handles, and
 * decides whether the device can do telephony. Its lifecycle and every transform or filter call
 * are gated by the inherited started flag. onStart checks the permission group and starts the
 * provider only when it is not already started; otherwise onDisable clears the flag. While
 * stopped, transform and processKpi hand the KPI back unchanged, and accept, canProcess and
 * matchesKpi answer false.
 */
package com.v3d.equalcore.internal.provider.radio2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPartExtended;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiFilter;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiTransformer;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.radio.RadioEventCallback;
import com.v3d.equalcore.internal.provider.radio.RadioKpiCollector;
import com.v3d.equalcore.internal.trigger.settings.SimpleState;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class RadioProvider extends KpiProvider<SimpleState> implements KpiTransformer, KpiFilter, RadioEventCallback {
    /**
     * TAG labels the provider's own logs, while TAG_DU labels the telephony-support checks in
     * isSupported.
     */
    private static final String TAG = "V3D-EQ-RADIO";
    private static final String TAG_DU = "V3D-EQ-DEVICE-UTILS";

    /**
     * onStart passes both permissions together as one group to hasAllPermissionGroups.
     * getPermissions returns this same array object, not a copy.
     */
    private final static String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    protected RadioProvider() {
        super(null, null, null, null, null, null, null, null, 0);
    }

    /************************************************************
     // Provider management
     ***********************************************************/

    @Override
    public String[] getPermissions() {
        return REQUIRED_PERMISSIONS;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // A new set is built on each call, so a caller changing it does not affect later calls. It
        // holds seven distinct events.
        HashSet<EQKpiEvents> eventList = new HashSet<>();

        eventList.add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
        eventList.add(EQKpiEvents.RADIO_BEARER_CHANGED);
        eventList.add(EQKpiEvents.RADIO_DATA_STATE_CHANGED);
        eventList.add(EQKpiEvents.RADIO_RSSI_CHANGED);
        eventList.add(EQKpiEvents.VOICE_CALL_STATE_CHANGED);
        eventList.add(EQKpiEvents.RADIO_LOCATION_CHANGED);
        eventList.add(EQKpiEvents.RADIO_UPDATED);

        return eventList;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        // The initial capacity of 3 matches the three KPI part types the provider fills. A new
        // list is returned on each call.
        ArrayList<Class<? extends EQKpiInterface>> types = new ArrayList<>(3);
        types.add(EQRadioKpiPart.class);
        types.add(EQRadioKpiPartExtended.class);
        types.add(EQRadioEventKpiPart.class);
        return types;
    }

    @Override
    protected boolean isSupported() {
        PackageManager packageManager = getContext().getPackageManager();
        // The network fallback runs only when all three telephony features are missing. If any one
        // of them is declared, the method returns true straight away.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                && !packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)
                && !packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {

            LogUtil.debug(TAG_DU, "Device has no FEATURE_TELEPHONY");
            // Detect if there are mobile connection, and assume it is telephony supported.
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // On API 21 and later, every network is scanned, and the first one whose info is
            // non-null and of TYPE_MOBILE counts as telephony support. Networks with null info are
            // only logged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    LogUtil.verbose(TAG_DU, (networkInfo != null) ? networkInfo.toString() : "No network info");
                    if ((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                        return true;
                    }
                }
            } else {
                // Before API 21 the mobile network info is requested directly. Any non-null result
                // counts as support, whatever its connection state.
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                LogUtil.verbose(TAG_DU, (mobileInfo != null) ? mobileInfo.toString() : "No network info for TYPE_MOBILE");
                if (mobileInfo != null) {
                    return true;
                }
            }
            // No feature and no mobile network were found, so the provider is reported as
            // unsupported.
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        LogUtil.info(TAG, "alertPermissionsChange()");

        // If the permission are well set, start the radio listener
        // otherwise stop it
        if (helper.hasAllPermissionGroups(new String[][]{REQUIRED_PERMISSIONS})) {
            // This skips a second start when the flag is already set. startProvider repeats the
            // same check, so either guard alone blocks a double start.
            if (!started.get()) {
                startProvider();
            }

        } else {
            // A missing permission disables the provider even if it was never started, which
            // simply leaves started false.
            onDisable();
        }
    }

    private void startPhoneStateListener(int slotIndex, SimIdentifier identifier) {
        new RadioKpiCollector(getContext(), null, identifier, null, this, null, null, null, null);
        throw null;
    }

    /**
     * Start the RadioKpiCollector.
     */
    @Override
    public void startProvider() {
        // The checks run in this order: already started, location availability, then
        // configuration. The first one that fails logs and returns without changing started.
        if (started.get()) {
            LogUtil.warning(TAG, "Radio service is already running");
            return;
        }

        // Do not listen if one of both following permission are not set
        if (!isLocationAvailable()) {
            LogUtil.warning(TAG, "Miss the ACCESS_COARSE_LOCATION and/or READ_PHONE_STATE permission to listen the radio information");
            return;
        }

        // Verify the configuration before starting the provider
        if (!isConfigEnabled()) {
            LogUtil.info(TAG, "Service disabled");
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            throw null;

        } else {
            // Before API 22 a single listener is set up for slot index 0, using the empty SIM
            // identifier.
            startPhoneStateListener(0, SimIdentifier.empty);
        }

        throw null;
    }

    @Override
    public void onDisable() {
        LogUtil.verbose(TAG, "stopProvider()");
        // The flag is cleared first, so every gated method treats the provider as off from this
        // point on.
        started.set(false);
        try {
            throw null;
        } catch (Exception ignored) {
        }
    }

    /************************************************************
     // Transformer
     ***********************************************************/

    @Override
    public EQKpiInterface transform(int kpiId, EQKpiInterface kpi) {
        // While stopped, the KPI is returned exactly as passed in, so callers still get a value.
        if (!started.get()) {
            LogUtil.debug(TAG, "Try to fill EQRadioKpiPart when provider is off");
            return kpi;
        }

        // kpi must be an EQRadioKpiPart; any other type raises a ClassCastException here.
        EQRadioKpiPart radioKpi = (EQRadioKpiPart) kpi;
        throw null;
    }

    /************************************************************
     // KpiFilter
     ***********************************************************/

    @Override
    public boolean accept(int kpiId, EQKpiInterface sourceKpi) {
        if (started.get()) {
            throw null;
        }

        // While stopped, the filter refuses every KPI.
        LogUtil.debug(TAG, "Try to stop Collect on radio when provider is off");
        return false;
    }

    @Override
    public boolean canProcess(EQKpiInterface event) {
        if (!started.get()) {
            LogUtil.debug(TAG, "Try to start Collect on radio when provider is off");
            return false;
        }
        // A null event is never processable, even while started.
        if (event == null) {
            return false;
        }
        if (event instanceof EQRadioEventKpiPart) {
            throw null;
        }

        // Events that are not EQRadioEventKpiPart are rejected.
        return false;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface event) {
        if (!started.get()) {
            LogUtil.debug(TAG, "Try to stop Collect on radio when provider is off");
            return false;
        }
        // A null event never matches, even while started.
        if (event == null) {
            return false;
        }
        if (event instanceof EQRadioEventKpiPart) {
            throw null;
        }

        // Only EQRadioEventKpiPart events can match; every other type returns false.
        return false;
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        // Fill in the current radio state
        if (started.get()) {
            // Only EQRadioKpiPart instances are filled; other KPI types fall through and are
            // returned unchanged.
            if (kpi instanceof EQRadioKpiPart) {
                throw null;
            }
        } else {
            LogUtil.debug(TAG, "Try to fill EQRadioKpiPart when provider is off");
        }

        // Don't skip this kpi
        return kpi;
    }
}
