/*
 * Tracks whether the device, or with several SIMs the data SIM, is roaming, and turns a roaming
 * protection on or off through the GuardEngine. Signals arrive from a PhoneStateListener
 * service-state callback and from an internal netstat broadcast. Both feed applyStatus through
 * mapNetworkStatus. The resulting status is kept in a field and persisted to SharedPreferences, so
 * start resumes from the last saved value. Only in RoamingMode.OFF does start register the
 * listeners; other modes unregister them. Both listeners ignore callbacks while active is false.
 */
package com.v3d.equalcore.internal.guard.rule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.guard.Guard;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.config.RoamingSettings;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiStateReader;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.telephony.sim.SimTelephonyApi;
import com.v3d.equalcore.internal.utils.telephony.sim.impl.DirectSimTelephony;
import com.v3d.equalcore.internal.utils.telephony.sim.impl.ReflectiveSimTelephony;

import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

/**
 * This class handle Roaming protection
 */
public class RoamingProtectionRule extends ProtectionRule<RoamingSettings> {

    /** Guard engine log tag */
    private static final String ENGINE_TAG = "ACME-EQ-GUARD-ENGINE";

    /** Shared preferences name */
    private static final String ROAMING_PROTECTION = "com.v3d.equalcore.ROAMING_PROTECTION";

    /** Stored status key */
    private static final String ROAMING_PROTECTION_STATUS = "com.v3d.equalcore.ROAMING_PROTECTION_STATUS";

    /** Netstat broadcast action */
    private static final String ACTION_NETSTAT_VALUE = "com.v3d.equalcore.radio.ACTION_NETSTAT_VALUE";

    /** Sim slot extra */
    private static final String ACTION_EXTRA_SIM_SLOT = "com.v3d.equalcore.radio.EXTRA_SIM_SLOT";

    /** Netstat extra */
    private static final String ACTION_EXTRA_NETSTAT = "com.v3d.equalcore.radio.EXTRA_NETSTAT";

    /** Protection is activated */
    private static final int ROAMING_PROTECTION_ON = 0;

    /** Protection is deactivated and can be activated again */
    private static final int ROAMING_PROTECTION_ENABLE = 1;

    /** Initial status */
    private static final int ROAMING_PROTECTION_OFF = 2;

    /** Alert sent to the engine when the protection is enabled */
    private static final int ALERT_ENABLE_ROAMING = 255;

    /** Alert sent to the engine when the protection is disabled */
    private static final int ALERT_DISABLE_ROAMING = 266;


    /**
     * Stored value of roaming state
     */
    private SharedPreferences preferences;
    /**
     * Telephony manager
     */
    private TelephonyManager telephonyManager;
    /**
     * Internal broadcast manager
     */
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Service state listener
     */
    private ServiceStateListener serviceStateListener;
    /**
     * Protection status
     */
    private int status;
    /**
     * Netstat receiver
     */
    private NetstatReceiver netstatReceiver;
    /**
     * Is service started
     */
    private boolean active;
    /**
     * Sim manager
     */
    private SimInfoManager simManager;
    /**
     * Simtelephony api
     */
    private SimTelephonyApi roamingChecker;

    /**
     * Constructor.
     */
    public RoamingProtectionRule(Context context, Guard manager, RoamingSettings config, AnonymousFilterSet filterSet) {
        // The superclass keeps the application context that getContext returns later.
        super(context, manager, config);
        //init value
        active = false;
        //init shared pref
        preferences = context.getSharedPreferences(ROAMING_PROTECTION, Context.MODE_PRIVATE);
        //Init local broadcast manager
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        //init telephony manager
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //init default status
        status = ROAMING_PROTECTION_OFF;

        simManager = new SimInfoManager(context, filterSet);
    }

    /**
     * HOME_NETWORK maps to ENABLE, meaning switch off, ROAMING and ROAMING_INTERNATIONAL map to
     * ON, and anything else maps to OFF, which applyStatus treats as no change.
     */
    private int mapNetworkStatus(EQNetworkStatus networkStatus) {
        if (networkStatus == EQNetworkStatus.HOME_NETWORK) {
            return ROAMING_PROTECTION_ENABLE;
        } else if (networkStatus == EQNetworkStatus.ROAMING || networkStatus == EQNetworkStatus.ROAMING_INTERNATIONAL){
            return ROAMING_PROTECTION_ON;
        } else {
            return ROAMING_PROTECTION_OFF;
        }
    }

    /**
     * Keeps the field and preferences in step; apply writes asynchronously, and start reads the
     * value back.
     */
    private void saveStatus(int status) {
        this.status = status;
        preferences.edit().putInt(ROAMING_PROTECTION_STATUS, this.status).apply();
    }
    /**
     * Apply new status depending on current
     *
     * @param newStatus New status
     */
    private synchronized void applyStatus(int newStatus) {
        // In RoamingMode.ON every roaming signal is ignored and the status is left untouched.
        if (getConfig().getMode() == RoamingMode.ON) {
            return;
        }

        // ROAMING_PROTECTION_OFF matches no case, so unknown network states neither activate nor
        // deactivate.
        switch (newStatus) {
            case ROAMING_PROTECTION_ON:
                activateProtection();
                break;
            case ROAMING_PROTECTION_ENABLE:
                deactivateProtection();
                break;
        }

    }

    /**
     * Activate protection rule
     */
    private void activateProtection() {
        LogUtil.verbose(ENGINE_TAG, "activateRoamingProtection()");
        if (status != ROAMING_PROTECTION_ON) {
            // If the engine refuses, the status is not saved, so the next roaming signal tries to
            // activate again.
            if (((GuardEngine) manager).allowAlert(this, ALERT_ENABLE_ROAMING)) {
                saveStatus(ROAMING_PROTECTION_ON);
                ((GuardEngine) manager).onProtectionChanged(this, ALERT_ENABLE_ROAMING);
            } else {
                LogUtil.info(ENGINE_TAG, "Protection activation denied");
            }
        } else {
            LogUtil.debug(ENGINE_TAG, "Protection already activated");
        }

    }

    /**
     * Deactivate protection rule
     */
    private void deactivateProtection() {
        LogUtil.verbose(ENGINE_TAG, "deactivateRoamingProtection()");
        // Only an ON status is torn down; OFF and ENABLE are both treated as already off.
        if (status == ROAMING_PROTECTION_OFF || status == ROAMING_PROTECTION_ENABLE) {
            LogUtil.debug(ENGINE_TAG, "Protection already deactivated");
        } else {
            if (((GuardEngine) manager).allowAlert(this, ALERT_DISABLE_ROAMING)) {
                saveStatus(ROAMING_PROTECTION_ENABLE);
                ((GuardEngine) manager).onProtectionChanged(this, ALERT_DISABLE_ROAMING);
            } else {
                LogUtil.info(ENGINE_TAG, "Protection deactivation denied");
                // Unlike a refused activation, a refused deactivation still records ENABLE, though
                // the engine is not notified.
                saveStatus(ROAMING_PROTECTION_ENABLE);
            }
        }
    }


    /**
     * @return the telephonyManager
     */
    private TelephonyManager getTelephonyManager() {
        // Re-fetches the system service lazily in case the constructor got null.
        if (telephonyManager == null)
            telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager;
    }

    private boolean isNetworkRoaming() {
        TelephonyManager telephony = getTelephonyManager();
        if (telephony != null) {
            // The implementation is chosen by API level: DirectSimTelephony below Lollipop,
            // ReflectiveSimTelephony from Lollipop on. It is rebuilt on every call and keeps the
            // previous checker if the telephony service is null.
            roamingChecker = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new DirectSimTelephony(telephony) : new ReflectiveSimTelephony(telephony);
        }
        SimTelephonyApi roamingChecker = this.roamingChecker;
        ArrayList<SimIdentifier> identifiers = (ArrayList<SimIdentifier>) simManager.getSimIdentifiers();
        boolean isNetworkRoaming = false;
        // With more than one SIM, only the data SIM is queried, and an empty answer counts as not
        // roaming; with one SIM or none, the TelephonyManager's own flag decides.
        if (identifiers.size() > 1) {
            SimIdentifier dataSimIdentifier = simManager.getDataSim().get();
            for (SimIdentifier identifier : identifiers) {
                if (identifier.equals(dataSimIdentifier)) {
                    if (roamingChecker != null)
                        isNetworkRoaming = roamingChecker.isNetworkRoaming(identifier).orElse(false);
                }
            }
        } else if (telephonyManager != null) {
            isNetworkRoaming = telephonyManager.isNetworkRoaming();
        }
        LogUtil.debug(ENGINE_TAG, "telephonyManager.isNetworkRoaming() = " + isNetworkRoaming);
        return isNetworkRoaming;
    }

    /**
     * alert when config change
     */
    @Override
    public int alertConfigChange() {
        // A config change while running is applied by a full stop and start; when not running,
        // only the current status is returned.
        if (active) {
            stop();
            start();
        }
        return status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isProtectionNeeded() {
        // With roaming detected, protection is needed in mode OFF, or in WIFI_ONLY when Wi-Fi is
        // not CONNECTED; mode ON or no roaming gives false.
        WifiStateReader wifiStateReader = new WifiStateReader(getContext());
        EQWiFiStatus networkStatus = wifiStateReader.getSnapshot().getStatus();
        //In roaming and protection off or protection limited to Wifi ?
        return isNetworkRoaming() && (getConfig().getMode() == RoamingMode.OFF || (getConfig().getMode() == RoamingMode.WIFI_ONLY && networkStatus != EQWiFiStatus.CONNECTED));
    }

    @Override
    public int start() {
        //Log
        LogUtil.verbose(ENGINE_TAG, "start Roaming Rule");
        //get telephony manager
        TelephonyManager tm = getTelephonyManager();
        serviceStateListener = new ServiceStateListener();
        // Fresh listener instances are created on each start. The stored status defaults to ENABLE
        // when nothing was saved, so a first start while roaming can activate.
        netstatReceiver = new NetstatReceiver();
        //get stored value
        status = preferences.getInt(ROAMING_PROTECTION_STATUS, ROAMING_PROTECTION_ENABLE);
        //tm not null ?
        if (tm != null) {
            //if mode is off ask migth add protection, or unregister it
            if (getConfig().getMode() == RoamingMode.OFF) {
                //should we activate protection rule immediatly ?
                if (status == ROAMING_PROTECTION_ENABLE && isNetworkRoaming()) {
                    // Only a stored ENABLE triggers an immediate check; a stored ON is kept as it
                    // is. In this class saveStatus is only ever given ON or ENABLE.
                    activateProtection();
                }
                //register listener service
                tm.listen(serviceStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
                // Netstat values are only received in mode OFF; WIFI_ONLY and ON rely on
                // isProtectionNeeded alone.
                localBroadcastManager.registerReceiver(netstatReceiver, new IntentFilter(ACTION_NETSTAT_VALUE));
            } else {
                //unregiteser listener service
                tm.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);
                localBroadcastManager.unregisterReceiver(netstatReceiver);
            }
        }
        // Set even when the TelephonyManager is null, so stop still runs its teardown later.
        active = true;
        return status;
    }

    @Override
    public void stop() {
        //Log
        LogUtil.verbose(ENGINE_TAG, "stop Roaming Rule");
        // we are alread disable , return
        if (!active)
            return;

        // Cleared first so callbacks arriving during teardown are ignored by the listener and
        // receiver checks.
        active = false;
        //get telephony manager
        TelephonyManager tm = getTelephonyManager();
        //is tm null
        if (tm != null) {
            //unregister service listener
            tm.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);
        }
        //unregister receiver
        localBroadcastManager.unregisterReceiver(netstatReceiver);

        //Update engine

        if (status == ROAMING_PROTECTION_ON) {
            // ENABLE is saved whatever the engine answers; the engine is only notified when the
            // alert is allowed.
            saveStatus(ROAMING_PROTECTION_ENABLE);

            if (((GuardEngine) manager).allowAlert(this, ALERT_DISABLE_ROAMING)) {
                ((GuardEngine) manager).onProtectionChanged(this, ALERT_DISABLE_ROAMING);
            }
        }


    }

    /**
     * Service state changed
     */
    void onServiceStateChanged(ServiceState serviceState, boolean isNetworkRoaming) {
        LogUtil.verbose(ENGINE_TAG,
                "onServiceStateChanged(" +
                        "roaming = " + serviceState.getRoaming() + ", " +
                        "current = " + status + ")");
        EQNetworkStatus networkStatus = EQNetworkStatus.UNKNOWN;
        // Only STATE_IN_SERVICE yields a known network; out of service or emergency-only stays
        // UNKNOWN, which maps to OFF and changes nothing.
        switch (serviceState.getState()) {
            case ServiceState.STATE_IN_SERVICE:
                //if we are not in roaming -> home network
                networkStatus = (!serviceState.getRoaming() && !isNetworkRoaming) ? EQNetworkStatus.HOME_NETWORK : EQNetworkStatus.ROAMING;
                break;
            default:
                break;
        }

        //apply status
        applyStatus(mapNetworkStatus(networkStatus));
    }

    /**
     * Netstat value changed
     */
    void onNetstatValueChanged(int netstatValue) {
        LogUtil.verbose(ENGINE_TAG,
                "onNetstatValueChanged(" +
                        "netstat = " + netstatValue + ", " +
                        "current = " + status + ")");

        // The raw netstat code is converted by EQManagerUtils.toNetworkStatus and then follows the
        // same mapping as service-state updates.
        applyStatus(mapNetworkStatus(EQManagerUtils.toNetworkStatus(netstatValue)));
    }

    @Override
    public int getRuleId() {
        return 1002;
    }

    @Override
    public int getPriority() {
        return 200;
    }

    @Override
    public String getName() {
        return "Roaming Rule";
    }

    /**
     * Broadcast receiver (netstat)
     */
    private class NetstatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //is service actif ?
            if (active && intent != null) {
                //is action netstat ?
                if (ACTION_NETSTAT_VALUE.equals(intent.getAction())) {
                    // Slot and netstat default to 0 when the extras are missing.
                    int slotId = intent.getIntExtra(ACTION_EXTRA_SIM_SLOT, 0);
                    ArrayList<SimIdentifier> identifiers = (ArrayList<SimIdentifier>) simManager.getSimIdentifiers();
                    // With several SIMs, only netstat for the data SIM's slot is applied; with one
                    // SIM, every netstat broadcast is applied.
                    if (identifiers.size() > 1) {
                        SimIdentifier dataSimIdentifier = simManager.getDataSim().get();
                        if (dataSimIdentifier != null && dataSimIdentifier.getSlotIndex() == slotId) {
                            onNetstatValueChanged(intent.getIntExtra(ACTION_EXTRA_NETSTAT, 0));
                        }
                    } else {
                        onNetstatValueChanged(intent.getIntExtra(ACTION_EXTRA_NETSTAT, 0));
                    }
                }
            }
        }
    }

    /**
     * Phone state listener (in roaming via network infos)
     */
    private class ServiceStateListener extends PhoneStateListener {

        /**
         * The roaming flag is recomputed on every service-state callback and combined with the
         * callback's own roaming bit.
         */
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {

            //is service actif ?
            if (active) {
                //update netstat
                RoamingProtectionRule.this.onServiceStateChanged(serviceState, isNetworkRoaming());
            }
        }
    }
}
