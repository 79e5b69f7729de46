/*
 * Keeps the user's alert rules of seven alert classes in memory lists loaded from AlertDatabase,
 * and mirrors every add, update or delete into that database before touching memory. Incoming data
 * arrives three ways: KPI events (application volume and coverage payloads), Observer updates from
 * the AlertEngine, and one AlertTimer per SIM slot that runs while a slot's coverage status calls
 * for it. Data is forwarded to the alerting cubes, and the public on...Data methods and the list
 * getters recompute alerts through updateAlerts. updateAlerts broadcasts completed alerts and the
 * closest alert through the BroadcastSender. start() must run before any list holds alerts, and
 * stop() empties everything again.
 */
package com.v3d.equalcore.internal.alerting.engine;

import android.content.Context;
import android.os.Bundle;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.alerting.rule.AlertRuleBase;
import com.v3d.equalcore.external.manager.alerting.rule.ApplicationsVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.BatteryRule;
import com.v3d.equalcore.external.manager.alerting.rule.MobileVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.NetstatRule;
import com.v3d.equalcore.external.manager.alerting.rule.RoamingVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.VoiceRule;
import com.v3d.equalcore.external.manager.alerting.rule.WifiVolumeRule;
import com.v3d.equalcore.external.manager.result.data.EQData;
import com.v3d.equalcore.external.manager.result.data.light.EQApplicationVolumeDataLight;
import com.v3d.equalcore.external.manager.result.data.light.EQCoverageDataLight;
import com.v3d.equalcore.internal.alerting.cube.volume.AppVolumeAlertingCube;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.ApplicationsVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.BatteryAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.MobileVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.NetstatAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.RoamingVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.VoiceAlert;
import com.v3d.equalcore.internal.alerting.engine.alerts.WifiVolumeAlert;
import com.v3d.equalcore.internal.alerting.engine.data.AlertEngine;
import com.v3d.equalcore.internal.alerting.engine.markers.AlertMarker;
import com.v3d.equalcore.internal.alerting.engine.markers.AlertTag;
import com.v3d.equalcore.internal.alerting.engine.database.AlertDatabase;
import com.v3d.equalcore.internal.api.AlertingApi;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.NeverEqualState;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.alerting.cube.volume.AlertingCubeDatabase;
import com.v3d.equalcore.internal.storage.cube.battery.BatteryAlertCube;
import com.v3d.equalcore.internal.storage.cube.voice.VoiceAlertCube;
import com.v3d.equalcore.internal.device.DeviceSimCount;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Module which allows arming alerts.
 */
public class AlertingManager extends BaseManager<NeverEqualState>
        implements AlertingApi, AlertMarker, AlertTag, KpiEventReceiver, Observer {

    /** Alerting database */
    private final AlertDatabase alertStore;

    /** KPI provider */
    private final KpiProviderService kpiProvider;

    /** Broadcast sender */
    private final BroadcastSender serverBinder;

    /** User settings module */
    private final UserSettings networkSource;

    /** Alerting engine */
    private final AlertEngine alertSource;

    /** Alerting cube database */
    private final AlertingCubeDatabase cubeSource;

    /** SIM slot timers */
    private final List<AlertTimer> monitors = new ArrayList<>();

    /** Current volume alerts */
    private ArrayList<AbstractAlert> activeAlerts = new ArrayList<>();

    /** Current battery alerts */
    private ArrayList<BatteryAlert> batteryAlerts = new ArrayList<>();

    /** Current coverage alerts */
    private ArrayList<NetstatAlert> coverageAlerts = new ArrayList<>();

    /** Current voice alerts */
    private ArrayList<VoiceAlert> voiceAlerts = new ArrayList<>();

    /** All alerts */
    private ArrayList<AbstractAlert> allAlerts = new ArrayList<>();

    /** No coverage duration per SIM slot */
    private List<Long> noCoverageDurations = new ArrayList<>();

    /**
     * Builds one AlertTimer and one no-coverage duration entry per SIM slot, so both lists share
     * the slot index as position. With two slots, monitors holds timers created with 0 and 1, and
     * noCoverageDurations is [-1, -1]. The alert lists stay empty until start() loads them.
     */
    public AlertingManager(Context context, NeverEqualState connectivitySource, AlertingCubeDatabase cubeSource, KpiProviderService kpiProvider,
                           UserSettings networkSource, AlertDatabase alertStore, ManagerRegistry managerRegistry, BroadcastSender serverBinder, AlertEngine alertSource) {
        super(context, connectivitySource);
        this.cubeSource = cubeSource;
        this.alertStore = alertStore;
        this.kpiProvider = kpiProvider;
        this.serverBinder = serverBinder;
        this.networkSource = networkSource;
        this.alertSource = alertSource;

        // The feature manager must be a DeviceSimCount or the cast throws, and the slot count is
        // read again on each loop test.
        for (int i = 0; i < ((DeviceSimCount) managerRegistry.getDeviceInformationManager().getFeatureManager()).getSlotCount(); i++) {
            monitors.add(new AlertTimer(i, this));
            noCoverageDurations.add(-1L);
        }
    }

    /**
     * Starts or stops the slot timers according to the network status of the coverage data.
     *
     * @param coverageData Coverage data
     */
    private void handleCoverageData(EQCoverageDataLight coverageData) {
        // Get SIM slot number
        int slotIdx = coverageData.getSimIdentifier().getSlotIndex();

        // Network statuses are matched by their ordinal
        switch (coverageData.getCurrentNetworkStatus().ordinal()) {
            // Ordinals 1, 2, 3, 6 and 8 share one branch that starts the slot's timers. The order
            // of the status enum decides which statuses these are, so reordering that enum changes
            // this behaviour.
            case 1:
            case 6:
            case 2:
            case 3:
            case 8:
                // Start the timers of this slot
                for (AlertTimer t : monitors) {
                    // Only timers whose getAlertType() equals the reported slot index are started,
                    // and timers of other slots are left as they are.
                    if (slotIdx == t.getAlertType()) {
                        t.start();
                    }
                }

                break;

            // Any other ordinal stops the slot's timers and puts its duration back to -1, the
            // value the constructor starts each slot with.
            default:
                // Stop the timers of this slot and reset the duration
                for (AlertTimer t : monitors) {
                    if (slotIdx == t.getAlertType()) {
                        t.stop();
                        // noCoverageDurations is indexed by getAlertType(), so that value must be
                        // below the slot count or set throws.
                        noCoverageDurations.set(t.getAlertType(), -1L);
                    }
                }
        }
    }

    /**
     * Notify Server on closest alert to be fired
     *
     * @param alert Closest alert to be fired.
     */
    private void notifyClosestAlert(AbstractAlert alert) {
        // The log shows getTimeout(), the value the rest of this class compares with alert IDs.
        // The alert itself goes into the Bundle as a Parcelable under EXTRA_ALERT and is sent as
        // ACTION_CLOSEST_ALERT with the manager's context.
        LogUtil.info("ALERTING", "Alert is closest ID: " + alert.getTimeout() + ", service: " + alert.getService());
        // Notify
        Bundle data = new Bundle();
        data.putParcelable("EXTRA_ALERT", alert);
        serverBinder.send(mContext, "ACTION_CLOSEST_ALERT", data);
    }

    /**
     * Check all alerts and return one with highest threshold
     *
     * @return Closest alert to be fired, <code>null</code> if there is no alert
     */
    private AbstractAlert findClosestAlert() {
        // Scans allAlerts, not just the list the caller recomputed. The first alert is taken and
        // replaced only by a strictly higher threshold, so ties keep the earlier one. For
        // thresholds 0.4, 0.9 and 0.9 the second alert wins, and an empty list returns null.
        AbstractAlert minAlert = null;

        for (AbstractAlert a : allAlerts) {
            // Check threshold value
            if (minAlert == null || a.getThreshold() > minAlert.getThreshold()) {
                minAlert = a;
            }
        }

        return minAlert;
    }

    /**
     * Stop SIM timers and reset duration
     */
    private void resetSlotMonitors() {
        // Stops every slot timer and resets every slot's duration to -1. It is called when the
        // last coverage alert is removed and from stop().
        for (AlertTimer t :  monitors) {
            t.stop();
            noCoverageDurations.set(t.getAlertType(), -1L);
        }
    }

    @Override
    public ArrayList<? extends RoamingVolumeRule> getAlertHistories() {
        // Filters roaming volume alerts out of activeAlerts and recomputes them with updateAlerts,
        // which may broadcast. It returns a new list holding the same alert objects, so changes to
        // an alert affect the manager's copy.
        ArrayList<RoamingVolumeAlert> histories = new ArrayList<>();

        for (AbstractAlert a : activeAlerts) {
            if (a instanceof RoamingVolumeAlert) {
                histories.add((RoamingVolumeAlert) a);
            }
        }

        updateAlerts(histories);

        // Return all roaming alerts
        return histories;
    }

    @Override
    public void addAlertListener(AlertRuleBase alertRule) {
        // alertRule must be an AbstractAlert subclass or the cast throws. The code from
        // DateFormatter.getAlertTypeCode picks the branch, each case casts to its own alert class,
        // and a code without a case does nothing.
        AbstractAlert alert = (AbstractAlert) alertRule;
        switch (DateFormatter.getAlertTypeCode(alert)) {
            // A getTimeout() of -1 marks an alert not yet stored. It is inserted and, only if the
            // database reports success, appended to its list and to allAlerts. Otherwise the
            // stored row is updated and, on success, the first in-memory alert of the same class
            // with the same getTimeout() is replaced by the passed object. If none matches, memory
            // is unchanged.
            case 3:
                ApplicationsVolumeAlert applicationsVolumeAlert = (ApplicationsVolumeAlert) alert;

                // Make sure we have valid ID
                if (applicationsVolumeAlert.getTimeout() == -1) {
                    // A failed insert leaves every list untouched, so the alert is not tracked in
                    // memory at all.
                    if (alertStore.insertApplicationVolumeAlert(applicationsVolumeAlert)) {
                        // Add new ID
                        activeAlerts.add(applicationsVolumeAlert);
                        allAlerts.add(applicationsVolumeAlert);
                    }

                } else if (alertStore.updateApplicationVolumeAlert(applicationsVolumeAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<AbstractAlert> li = activeAlerts.listIterator(); li.hasNext(); ) {
                        AbstractAlert a = li.next();

                        // The type check keeps an application alert from replacing a volume alert
                        // of another type that has the same ID.
                        if (a instanceof ApplicationsVolumeAlert && a.getTimeout() == applicationsVolumeAlert.getTimeout()) {
                            // Update alert value
                            li.set(applicationsVolumeAlert);
                            break;
                        }
                    }
                }

                break;

            // Cellular volume alerts follow the same insert-or-update pattern through the cellular
            // database calls, and are also kept in activeAlerts.
            case 0:
                MobileVolumeAlert mobileVolumeAlert = (MobileVolumeAlert) alert;

                // Make sure we have valid ID
                if (mobileVolumeAlert.getTimeout() == -1) {
                    if (alertStore.insertCellularVolumeAlert(mobileVolumeAlert)) {
                        // Add new ID
                        activeAlerts.add(mobileVolumeAlert);
                        allAlerts.add(mobileVolumeAlert);
                    }

                } else if (alertStore.updateCellularVolumeAlert(mobileVolumeAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<AbstractAlert> li = activeAlerts.listIterator(); li.hasNext(); ) {
                        AbstractAlert a = li.next();

                        if (a instanceof MobileVolumeAlert && a.getTimeout() == mobileVolumeAlert.getTimeout()) {
                            // Update alert value
                            li.set(mobileVolumeAlert);
                            break;
                        }
                    }
                }

                break;

            // Wi-Fi volume alerts follow the same pattern, stored through the wireless database
            // calls and kept in activeAlerts.
            case 1:
                WifiVolumeAlert wifiVolumeAlert = (WifiVolumeAlert) alert;

                // Make sure we have valid ID
                if (wifiVolumeAlert.getTimeout() == -1) {
                    if (alertStore.insertWirelessVolumeAlert(wifiVolumeAlert)) {
                        // Add new ID
                        activeAlerts.add(wifiVolumeAlert);
                        allAlerts.add(wifiVolumeAlert);
                    }

                } else if (alertStore.updateWirelessVolumeAlert(wifiVolumeAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<AbstractAlert> li = activeAlerts.listIterator(); li.hasNext(); ) {
                        AbstractAlert a = li.next();

                        if (a instanceof WifiVolumeAlert && a.getTimeout() == wifiVolumeAlert.getTimeout()) {
                            // Update alert value
                            li.set(wifiVolumeAlert);
                            break;
                        }
                    }
                }

                break;

            // Roaming volume alerts follow the same pattern and are the fourth class sharing
            // activeAlerts.
            case 2:
                RoamingVolumeAlert roamingVolumeAlert = (RoamingVolumeAlert) alert;

                // Make sure we have valid ID
                if (roamingVolumeAlert.getTimeout() == -1) {
                    if (alertStore.insertRoamingVolumeAlert(roamingVolumeAlert)) {
                        // Add new ID
                        activeAlerts.add(roamingVolumeAlert);
                        allAlerts.add(roamingVolumeAlert);
                    }

                } else if (alertStore.updateRoamingVolumeAlert(roamingVolumeAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<AbstractAlert> li = activeAlerts.listIterator(); li.hasNext(); ) {
                        AbstractAlert a = li.next();

                        if (a instanceof RoamingVolumeAlert && a.getTimeout() == roamingVolumeAlert.getTimeout()) {
                            // Update alert value
                            li.set(roamingVolumeAlert);
                            break;
                        }
                    }
                }

                break;

            // No-coverage alerts live in coverageAlerts, which holds only NetstatAlert objects, so
            // the update search needs no class check.
            case 4:
                NetstatAlert netstatAlert = (NetstatAlert) alert;

                // Make sure we have valid ID
                if (netstatAlert.getTimeout() == -1) {
                    if (alertStore.insertNoCoverageAlert(netstatAlert)) {
                        // Add new ID
                        coverageAlerts.add(netstatAlert);
                        allAlerts.add(netstatAlert);
                    }

                } else if (alertStore.updateNoCoverageAlert(netstatAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<NetstatAlert> li = coverageAlerts.listIterator(); li.hasNext(); ) {
                        NetstatAlert n = li.next();

                        if (n.getTimeout() == netstatAlert.getTimeout()) {
                            // Update alert value
                            li.set(netstatAlert);
                            break;
                        }
                    }
                }

                break;

            // Outgoing-call alerts use the same pattern with their own list, voiceAlerts.
            case 5:
                VoiceAlert voiceAlert = (VoiceAlert) alert;

                // Make sure we have valid ID
                if (voiceAlert.getTimeout() == -1) {
                    if (alertStore.insertOutgoingCallDurationAlert(voiceAlert)) {
                        // Add new ID
                        voiceAlerts.add(voiceAlert);
                        allAlerts.add(voiceAlert);
                    }

                } else if (alertStore.updateOutgoingCallDurationAlert(voiceAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<VoiceAlert> li = voiceAlerts.listIterator(); li.hasNext(); ) {
                        VoiceAlert n = li.next();

                        if (n.getTimeout() == voiceAlert.getTimeout()) {
                            // Update alert value
                            li.set(voiceAlert);
                            break;
                        }
                    }
                }

                break;

            // Battery alerts use the same pattern with their own list, batteryAlerts.
            case 6:
                BatteryAlert batteryAlert = (BatteryAlert) alert;

                // Make sure we have valid ID
                if (batteryAlert.getTimeout() == -1) {
                    if (alertStore.insertBatteryAlert(batteryAlert)) {
                        // Add new ID
                        batteryAlerts.add(batteryAlert);
                        allAlerts.add(batteryAlert);
                    }

                } else if (alertStore.updateBatteryAlert(batteryAlert)) {
                    // Iterate trough active alerts to find ID and change its value
                    for (ListIterator<BatteryAlert> li = batteryAlerts.listIterator(); li.hasNext(); ) {
                        BatteryAlert n = li.next();

                        if (n.getTimeout() == batteryAlert.getTimeout()) {
                            // Update alert value
                            li.set(batteryAlert);
                            break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Get application volume alert by ID
     *
     * @param id ID of alert of type {@link ApplicationsVolumeRule}
     *
     * @return Alert found for given ID or <code>null</code> if no such alert exists
     */
    @Override
    public ApplicationsVolumeRule getAlertEvent(long id) {
        // Linear scan of activeAlerts for the first application volume alert whose getTimeout()
        // equals id. Only memory is read, so an alert is found only after start() loaded it or
        // addAlertListener added it.
        for (AbstractAlert alert : activeAlerts) {
            if (alert instanceof ApplicationsVolumeRule && alert.getTimeout() == id) {
                return (ApplicationsVolumeRule) alert;
            }
        }

        return null;
    }

    @Override
    public boolean hasAlertEvent(long id) {
        // Calls clearBefore(id) on the application volume cube and returns true once that call
        // returns. It returns false only when getCube throws NotInitializedException, which is
        // logged, and other exceptions propagate.
        try {
            // Clear cube
            AppVolumeAlertingCube appVolumeCube = cubeSource.getCube(AppVolumeAlertingCube.class);
            appVolumeCube.clearBefore(id);
            return true;

        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING", e.getMessage());
        }

        return false;
    }

    @Override
    public ArrayList<? extends MobileVolumeRule> getAlertSchedules() {
        // Same filter-recompute-return pattern as the roaming list, here for cellular volume
        // alerts.
        ArrayList<MobileVolumeAlert> schedules = new ArrayList<>();

        for (AbstractAlert a : activeAlerts) {
            if (a instanceof MobileVolumeAlert) {
                schedules.add((MobileVolumeAlert) a);
            }
        }

        updateAlerts(schedules);

        // Return all volume alerts
        return schedules;
    }

    @Override
    public BatteryRule getAlertRule(long id) {
        // First battery alert whose getTimeout() equals id, or null.
        for (BatteryAlert alert : batteryAlerts) {
            if (alert.getTimeout() == id) {
                return alert;
            }
        }

        return null;
    }

    @Override
    public NetstatRule getAlertState(long id) {
        // First coverage alert whose getTimeout() equals id, or null.
        for (NetstatAlert alert : coverageAlerts) {
            if (alert.getTimeout() == id) {
                return alert;
            }
        }

        return null;
    }

    @Override
    public RoamingVolumeRule getAlertHistory(long id) {
        // First roaming volume alert in activeAlerts whose getTimeout() equals id, or null.
        for (AbstractAlert alert : activeAlerts) {
            if (alert instanceof RoamingVolumeRule && alert.getTimeout() == id) {
                return (RoamingVolumeRule) alert;
            }
        }

        return null;
    }

    @Override
    public NetstatRule getCurrentAlertState() {
        // Returns a fresh default NetstatAlert on every call, not a stored one, and it is tracked
        // only once passed to addAlertListener.
        return new NetstatAlert();
    }

    public void onNewVolumeData() {
        // Recomputes only the four volume classes held in activeAlerts. The closest-alert
        // broadcast at the end of updateAlerts still considers every alert through allAlerts.
        LogUtil.debug("ALERTING", "onNewVolumeData()");

        // Recompute alert values
        updateAlerts(activeAlerts);
    }

    /**
     * Stores the no coverage duration of a slot and updates the coverage alerts of this slot
     */
    public void onNoCoverageDuration(int slotIdx, long timeSpent) {
        // slotIdx must be below the slot count or set throws IndexOutOfBoundsException. The
        // duration is stored first, so a later getAlertStates call copies this same value.
        noCoverageDurations.set(slotIdx, timeSpent);

        LogUtil.debug("ALERTING", "noCoverageDurationTime(" + timeSpent + ")");

        // Each coverage alert's interval reference must be an Integer holding a slot index, or
        // null, which is skipped. For slotIdx 1 and timeSpent 45000, only alerts whose reference
        // is 1 get 45000 as their cached value.
        for (NetstatAlert a : coverageAlerts) {
            // Compare to current slot only
            Integer alertIdx = (Integer) a.getInterval().getReference();

            if (alertIdx != null && slotIdx == alertIdx.intValue()) {
                // Store no coverage duration time
                a.setCachedValue(timeSpent);
            }
        }

        // All coverage alerts are recomputed, including those of other slots whose cached value
        // did not change here.
        updateAlerts(coverageAlerts);
    }

    @Override
    public boolean isRuleEnabled(long id) {
        // Same result rule as hasAlertEvent, but clears the voice alerting cube before id.
        try {
            // Clear cube
            cubeSource.getCube(VoiceAlertCube.class).clearBefore(id);
            return true;

        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING", e.getMessage());
        }

        return false;
    }

    <T extends AbstractAlert> void updateAlerts(List<T> alerts) {
        // Call on each alert with billing date
        for (T a : alerts) {
            // Each alert computes its value from the user's billing period, and only a change from
            // the stored threshold leads to any work. If the stored value is 0.8 and 1.2 is
            // computed, the threshold becomes 1.2, and an activated alert is broadcast as
            // ACTION_COMPLETED_ALERT and then disabled. If 0.5 is computed instead, the threshold
            // becomes 0.5 and the alert is enabled. An unchanged value leaves the enabled state as
            // it is.
            double threshold = a.computeValue(networkSource.getBillingPeriod());

            // Check value change
            if (a.getThreshold() != threshold) {
                // Update threshold
                a.setThreshold(threshold);

                // A value of exactly 1.0 counts as reached. An alert that is not activated just
                // keeps its new threshold and is neither broadcast nor disabled.
                if (threshold >= 1) {
                    // Check if alert is active
                    if (a.isActivated()) {
                        // Notify alert completed
                        Bundle data = new Bundle();
                        data.putParcelable("EXTRA_ALERT", a);
                        serverBinder.send(mContext, "ACTION_COMPLETED_ALERT", data);

                        // Disable current alert
                        a.setEnabled(false);
                    }

                } else if (threshold < 1) {
                    // Enable alert
                    a.setEnabled(true);
                }
            }
        }

        // Search for computed alerts and find the one with highest threshold to notify Server of closest alert
        AbstractAlert closestAlert = findClosestAlert();

        // Notify if found
        if (closestAlert != null) {
            // Runs after every recompute, even when no threshold changed. The search covers
            // allAlerts, so alerts outside the list passed in can be the one broadcast.
            notifyClosestAlert(closestAlert);
        }
    }

    @Override
    public BatteryRule getDefaultAlertRule() {
        // Returns a fresh default BatteryAlert on each call, not a stored one.
        return new BatteryAlert();
    }

    public void onNewBatteryData() {
        // Recomputes only battery alerts, and the closest-alert search still spans all lists.
        LogUtil.debug("ALERTING", "onNewBatteryData()");

        // Recompute alert values
        updateAlerts(batteryAlerts);
    }

    public void onNewVoiceData() {
        // Recomputes only outgoing-call alerts, and the closest-alert search still spans all
        // lists.
        LogUtil.debug("ALERTING", "onNewVoiceData()");

        // Recompute alert values
        updateAlerts(voiceAlerts);
    }

    /**
     * Resets the alerting cubes.
     */
    @Override
    public void clearAlerts() {
        // Only the cubes are reset. The alert lists, their thresholds and the database rows stay
        // as they are.
        cubeSource.resetCubes();
    }

    @Override
    public RoamingVolumeRule getLastAlertHistory() {
        // Returns a fresh default RoamingVolumeAlert on each call, not a stored one.
        return new RoamingVolumeAlert();
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // Builds an anonymous HashSet subclass on each call with the two event types this receiver
        // asks the KPI provider for. onKpiEvent dispatches by the payload's class, not by these
        // IDs.
        return new HashSet<EQKpiEvents>() {{
            add(EQKpiEvents.EVENT_APP_VOLUME);
            add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
        }};
    }

    @Override
    public boolean deleteAlert(long id) {
        // Clears the battery alerting cube before id. It returns true once that call returns, and
        // false when the cube is not initialised.
        try {
            // Clear cube
            BatteryAlertCube batteryCube = cubeSource.getCube(BatteryAlertCube.class);
            batteryCube.clearBefore(id);
            return true;

        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING", e.getMessage());
        }

        return false;
    }

    @Override
    public ArrayList<? extends WifiVolumeRule> getAlertActions() {
        // Same filter-recompute-return pattern, here for Wi-Fi volume alerts from activeAlerts.
        ArrayList<WifiVolumeAlert> actions = new ArrayList<>();

        for(AbstractAlert a : activeAlerts) {
            if (a instanceof WifiVolumeAlert) {
                actions.add((WifiVolumeAlert) a);
            }
        }

        updateAlerts(actions);

        // Return all volume alerts
        return actions;
    }

    @Override
    public VoiceRule getAlertConfig() {
        // Returns a fresh default VoiceAlert on each call, not a stored one.
        return new VoiceAlert();
    }

    @Override
    public WifiVolumeRule getAlertAction(long id) {
        // First Wi-Fi volume alert in activeAlerts whose getTimeout() equals id, or null.
        for (AbstractAlert alert : activeAlerts) {
            if (alert instanceof  WifiVolumeRule && alert.getTimeout() == id) {
                return (WifiVolumeRule) alert;
            }
        }

        return null;
    }

    @Override
    public MobileVolumeRule getCurrentAlertSchedule() {
        // Returns a fresh default MobileVolumeAlert on each call, not a stored one.
        return new MobileVolumeAlert();
    }

    @Override
    public List<AbstractAlert> getAlertEngineTasks() {
        // Returns the internal allAlerts list itself, so a caller that changes it changes what
        // findClosestAlert searches.
        return allAlerts;
    }

    @Override
    public WifiVolumeRule getDefaultAlertAction() {
        // Returns a fresh default WifiVolumeAlert on each call, not a stored one.
        return new WifiVolumeAlert();
    }

    @Override
    public ArrayList<? extends VoiceRule> getAlertConfigs() {
        // Recomputes, then returns voiceAlerts itself rather than a copy. stop() empties it in
        // place, and start() assigns a new list, which a list obtained earlier does not follow.
        updateAlerts(voiceAlerts);

        // Return all voice alerts
        return voiceAlerts;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventID, long deliveryTime, boolean fromCache, EQKpiEventInterface eventInterface,
                           EQSnapshotKpi snapshot) {
        // Application volume payloads reach the cube only when volume alerts exist, and coverage
        // payloads drive the slot timers only when coverage alerts exist. Both checks share one
        // try, so a NotInitializedException from getCube is logged and also skips the coverage
        // check for that event.
        try {
            if (eventInterface instanceof EQApplicationVolumeDataLight && !activeAlerts.isEmpty()) {
                LogUtil.info("ALERTING", "onEvent(ID: " + eventID + ", cache: " + fromCache + ", KPI: " + eventInterface);

                AppVolumeAlertingCube cube = cubeSource.getCube(AppVolumeAlertingCube.class);
                cube.onVolumeDataChanged(eventInterface);
            }

            // Make sure we have coverage alerts
            if (eventInterface instanceof EQCoverageDataLight && !coverageAlerts.isEmpty()) {
                LogUtil.info("ALERTING", "onEvent(ID: " + eventID + ", cache: " + fromCache + ", KPI: " + eventInterface);
                handleCoverageData((EQCoverageDataLight) eventInterface);
            }

        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING", e.getMessage());
        }
    }

    @Override
    public VoiceRule getAlertConfigById(long id) {
        // First outgoing-call alert whose getTimeout() equals id, or null.
        for (VoiceAlert alert : voiceAlerts) {
            if (alert.getTimeout() == id) {
                return alert;
            }
        }

        return null;
    }

    /**
     * Steps run in this order: subscribe to KPI events, attach cube listeners, load alerts from
     * the database, recompute, then observe the AlertEngine. Listener setup stops at the first
     * cube that throws NotInitializedException, so later cubes get no listener, but loading still
     * continues.
     */
    @Override
    protected void start() {
        // Subscribe to KPI events
        kpiProvider.handleIdentifierAttached(this);

        try {
            LogUtil.verbose("ALERTING", "registerCubesListener()");

            // Register listeners to each alerting cube
            BatteryAlertCube batteryCube = cubeSource.getCube(BatteryAlertCube.class);
            batteryCube.setListener(this);

            VoiceAlertCube voiceCube = cubeSource.getCube(VoiceAlertCube.class);
            voiceCube.setListener(this);

            AppVolumeAlertingCube appVolumeCube = cubeSource.getCube(AppVolumeAlertingCube.class);
            appVolumeCube.setListener(this);

        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING", e.toString());
        }

        // Retrieve alerts
        activeAlerts = new ArrayList<AbstractAlert>() {{
            // activeAlerts is replaced by a new list holding application, cellular, roaming and
            // then Wi-Fi alerts. That order decides which alert wins a threshold tie in
            // findClosestAlert.
            addAll(alertStore.getApplicationVolumeAlerts());
            addAll(alertStore.getCellularVolumeAlerts());
            addAll(alertStore.getRoamingVolumeAlerts());
            addAll(alertStore.getWirelessVolumeAlerts());
        }};

        // The other three lists are the lists returned by the database, used directly without
        // copying.
        batteryAlerts = alertStore.getBatteryAlerts();
        coverageAlerts = alertStore.getNoCoverageAlerts();
        voiceAlerts = alertStore.getOutgoingCallDurationAlerts();

        // Combine all alerts
        allAlerts.addAll(activeAlerts);
        // allAlerts is appended to, not replaced, so it relies on stop() having emptied it. With
        // the volume alerts added just above, the order is volume, battery, coverage and then
        // voice.
        allAlerts.addAll(batteryAlerts);
        allAlerts.addAll(coverageAlerts);
        allAlerts.addAll(voiceAlerts);

        // Recompute alert values
        if (!allAlerts.isEmpty()) {
            // updateAlerts already ends with a closest-alert broadcast, and the lines after it
            // search again and send the alert found.
            updateAlerts(allAlerts);
            AbstractAlert alert = findClosestAlert();

            if (alert != null) {
                notifyClosestAlert(alert);
            }
        }

        // Subscribe to data observable
        alertSource.addObserver(this);
    }

    /**
     * Undoes start(): it detaches from KPI events and the cube listeners, empties the lists,
     * resets the slot timers and stops observing the AlertEngine. The eventID parameter is not
     * read.
     */
    @Override
    protected void stop(EQKpiEvents eventID) {
        // Unsubscribe from KPI events
        kpiProvider.handleIdentifierDetached(this);

        try {
            LogUtil.verbose("ALERTING", "unregisterCubesListener()");

            // Unregister listeners from each alerting cube
            BatteryAlertCube batteryCube = cubeSource.getCube(BatteryAlertCube.class);
            batteryCube.clearListener();

            VoiceAlertCube voiceCube = cubeSource.getCube(VoiceAlertCube.class);
            voiceCube.clearListener();

            AppVolumeAlertingCube appVolumeCube = cubeSource.getCube(AppVolumeAlertingCube.class);
            appVolumeCube.clearListener();

        } catch (NotInitializedException e) {
            LogUtil.warning("ALERTING", e.toString());
        }

        // Clear alerts
        activeAlerts.clear();
        // Lists are cleared in place rather than replaced, so lists handed out earlier by
        // getAlertRules, getAlertConfigs, getAlertStates or getAlertEngineTasks become empty too.
        batteryAlerts.clear();
        coverageAlerts.clear();
        voiceAlerts.clear();
        allAlerts.clear();
        // Timers are stopped even when no coverage alerts existed, and every slot duration goes
        // back to -1.
        resetSlotMonitors();

        // Unsubscribe from data observable
        alertSource.deleteObserver(this);
    }

    @Override
    public ArrayList<? extends ApplicationsVolumeRule> getAlertEvents() {
        // Same filter-recompute-return pattern, here for application volume alerts from
        // activeAlerts.
        ArrayList<ApplicationsVolumeAlert> events = new ArrayList<>();

        for (AbstractAlert a : activeAlerts) {
            if (a instanceof ApplicationsVolumeAlert) {
                events.add((ApplicationsVolumeAlert) a);
            }
        }

        updateAlerts(events);

        // Return all volume alerts
        return events;
    }

    /**
     * Forwards new data to the battery and voice alerting cubes
     */
    @Override
    public void update(Observable observable, Object data) {
        // Only AlertEngine notifications carrying EQData are handled, and anything else is
        // ignored. Data reaches the battery cube only when battery alerts exist and the voice cube
        // only when voice alerts exist. A NotInitializedException from the battery cube also skips
        // the voice cube for that update.
        if (observable instanceof AlertEngine && data instanceof EQData) {
            EQData newData = (EQData) data;

            LogUtil.verbose("ALERTING", "notifyAlertingCubes(" + newData.getClass() + ")");

            try {
                // Make sure we have alerts
                if (!batteryAlerts.isEmpty()) {
                    BatteryAlertCube batteryCube = cubeSource.getCube(BatteryAlertCube.class);
                    batteryCube.onDataReceived(newData);
                }

                // Make sure we have alerts
                if (!voiceAlerts.isEmpty()) {
                    VoiceAlertCube voiceCube = cubeSource.getCube(VoiceAlertCube.class);
                    voiceCube.onDataReceived(newData);
                }

            } catch (NotInitializedException e) {
                LogUtil.warning("ALERTING", e.getMessage());
            }
        }
    }

    /**
     * Copies each slot's stored no-coverage duration into the coverage alerts whose interval
     * reference is that slot index, recomputes, and returns coverageAlerts itself. With durations
     * [-1, 45000], an alert referencing slot 1 gets 45000 and one referencing slot 0 gets -1. An
     * alert with a null reference, or one beyond the slot count, keeps its old cached value.
     */
    @Override
    public ArrayList<? extends NetstatRule> getAlertStates() {
        // Update alert values with coverage duration
        for (int i = 0; i < noCoverageDurations.size(); ++i) {
            for (NetstatAlert a : coverageAlerts) {
                // Compare to slot index
                Integer alertIdx = (Integer) a.getInterval().getReference();

                // The reference must be an Integer or null, since any other type makes the cast
                // throw ClassCastException.
                if (alertIdx != null && alertIdx.intValue() == i) {
                    // Store no coverage duration time
                    a.setCachedValue(noCoverageDurations.get(i));
                }
            }
        }

        updateAlerts(coverageAlerts);
        return coverageAlerts;
    }

    @Override
    public ApplicationsVolumeRule getDefaultAlertEvent() {
        return new ApplicationsVolumeAlert();
    }

    @Override
    public void removeAlertListener(AlertRuleBase alertRule) {
        // alertRule must be an AbstractAlert subclass, and the type code picks the branch. Only
        // alerts whose getTimeout() is not -1 are deleted. After the database delete succeeds, the
        // first in-memory alert of the same class with the same getTimeout() is removed from its
        // list and from allAlerts. A failed delete or an unknown code leaves memory unchanged.
        AbstractAlert alert = (AbstractAlert) alertRule;
        switch (DateFormatter.getAlertTypeCode(alert)) {
            case 3:
                ApplicationsVolumeAlert applicationsVolumeAlert = (ApplicationsVolumeAlert) alert;

                // Make sure we have valid ID
                if (applicationsVolumeAlert.getTimeout() != -1) {
                    if (alertStore.deleteApplicationVolumeAlert(applicationsVolumeAlert)) {
                        // Delete alert using its ID
                        for(Iterator<AbstractAlert> i = activeAlerts.iterator(); i.hasNext();) {
                            AbstractAlert a = i.next();

                            // Match ID to remove alert
                            if (a instanceof ApplicationsVolumeAlert && a.getTimeout() == applicationsVolumeAlert.getTimeout()) {
                                // allAlerts.remove(Object) removes the first element equal to the
                                // matched in-memory alert.
                                allAlerts.remove(a);
                                // Removing through the iterator keeps the loop over activeAlerts
                                // valid. allAlerts is a separate list, so removing from it does
                                // not affect this iteration.
                                i.remove();
                                break;
                            }
                        }
                    }
                }

                break;

            // Cellular volume alerts are removed with the same pattern through the cellular delete
            // call.
            case 0:
                MobileVolumeAlert mobileVolumeAlert = (MobileVolumeAlert) alert;

                // Match ID to remove alert
                if (mobileVolumeAlert.getTimeout() != -1) {
                    if (alertStore.deleteCellularVolumeAlert(mobileVolumeAlert)) {
                        // Delete alert using its ID
                        for(Iterator<AbstractAlert> i = activeAlerts.iterator(); i.hasNext();) {
                            AbstractAlert a = i.next();

                            if (a instanceof MobileVolumeAlert && a.getTimeout() == mobileVolumeAlert.getTimeout()) {
                                allAlerts.remove(a);
                                i.remove();
                                break;
                            }
                        }
                    }
                }

                break;

            // Wi-Fi volume alerts are removed with the same pattern through the wireless delete
            // call.
            case 1:
                WifiVolumeAlert wifiVolumeAlert = (WifiVolumeAlert) alert;

                // Match ID to remove alert
                if (wifiVolumeAlert.getTimeout() != -1) {
                    if (alertStore.deleteWirelessVolumeAlert(wifiVolumeAlert)) {
                        // Delete alert using its ID
                        for(Iterator<AbstractAlert> i = activeAlerts.iterator(); i.hasNext();) {
                            AbstractAlert a = i.next();

                            if (a instanceof WifiVolumeAlert && a.getTimeout() == wifiVolumeAlert.getTimeout()) {
                                allAlerts.remove(a);
                                i.remove();
                                break;
                            }
                        }
                    }

                    break;
                }

                break;

            // Roaming volume alerts are removed with the same pattern through the roaming delete
            // call.
            case 2:
                RoamingVolumeAlert roamingVolumeAlert = (RoamingVolumeAlert) alert;

                // Match ID to remove alert
                if (roamingVolumeAlert.getTimeout() != -1) {
                    if (alertStore.deleteRoamingVolumeAlert(roamingVolumeAlert)) {
                        // Delete alert using its ID
                        for(Iterator<AbstractAlert> i = activeAlerts.iterator(); i.hasNext();) {
                            AbstractAlert a = i.next();

                            if (a instanceof RoamingVolumeAlert && a.getTimeout() == roamingVolumeAlert.getTimeout()) {
                                allAlerts.remove(a);
                                i.remove();
                                break;
                            }
                        }
                    }

                    break;
                }

                break;

            // Coverage alerts are removed from coverageAlerts and allAlerts with the same pattern,
            // and the slot timers may then be reset.
            case 4:
                NetstatAlert netstatAlert = (NetstatAlert) alert;

                // Match ID to remove alert
                if (netstatAlert.getTimeout() != -1) {
                    if (alertStore.deleteNoCoverageAlert(netstatAlert)) {
                        // Delete alert using its ID
                        for(Iterator<NetstatAlert> i = coverageAlerts.iterator(); i.hasNext();) {
                            NetstatAlert n = i.next();

                            if (n.getTimeout() == netstatAlert.getTimeout()) {
                                allAlerts.remove(n);
                                i.remove();
                                break;
                            }
                        }
                    }
                }

                // Runs whether or not anything was deleted, so any call in this branch that leaves
                // coverageAlerts empty stops all slot timers and resets their durations to -1.
                if (coverageAlerts.isEmpty()) {
                    // Reset slot timers
                    resetSlotMonitors();
                }

                break;

            // Outgoing-call alerts are removed from voiceAlerts and allAlerts with the same
            // pattern.
            case 5:
                VoiceAlert voiceAlert = (VoiceAlert) alert;

                // Match ID to remove alert
                if (voiceAlert.getTimeout() != -1) {
                    if (alertStore.deleteOutgoingCallDurationAlert(voiceAlert)) {
                        // Delete alert using its ID
                        for(Iterator<VoiceAlert> i = voiceAlerts.iterator(); i.hasNext();) {
                            VoiceAlert f = i.next();

                            if (f.getTimeout() == voiceAlert.getTimeout()) {
                                allAlerts.remove(f);
                                i.remove();
                                break;
                            }
                        }
                    }
                }

                break;

            // Battery alerts are removed from batteryAlerts and allAlerts with the same pattern.
            case 6:
                BatteryAlert batteryAlert = (BatteryAlert) alert;

                // Match ID to remove alert
                if (batteryAlert.getTimeout() != -1) {
                    if (alertStore.deleteBatteryAlert(batteryAlert)) {
                        // Delete alert using its ID
                        for(Iterator<BatteryAlert> i = batteryAlerts.iterator(); i.hasNext();) {
                            BatteryAlert t = i.next();

                            if (t.getTimeout() == batteryAlert.getTimeout()) {
                                allAlerts.remove(t);
                                i.remove();
                                break;
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    public ArrayList<? extends BatteryRule> getAlertRules() {
        // Recomputes and then returns batteryAlerts itself, not a copy.
        updateAlerts(batteryAlerts);

        // Return all battery alerts
        return batteryAlerts;
    }

    @Override
    public MobileVolumeRule getAlertSchedule(long id) {
        // First cellular volume alert in activeAlerts whose getTimeout() equals id, or null.
        for (AbstractAlert alert : activeAlerts) {
            if (alert instanceof MobileVolumeRule && alert.getTimeout() == id) {
                return (MobileVolumeRule) alert;
            }
        }

        return null;
    }

    @Override
    public String getIdentifier() {
        // Identifier and name both return "ALERTING", the same tag every log call in this class
        // uses.
        return "ALERTING";
    }

    @Override
    public String getName() {
        return "ALERTING";
    }
}
