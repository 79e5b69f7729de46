/*
 * Serves the alerting AIDL interface: a stub built in the constructor forwards each call to the
 * alerting manager looked up from KernelApi, returning rule objects and raw lists as the manager
 * gives them. Alerts sent by clients arrive inside Bundles and are unpacked by extractAlert. They
 * are registered or removed only when the bundle really holds an AbstractAlert. The engine's task
 * list goes back the other way, packed into a Bundle as a parcelable list.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.Bundle;
import android.os.RemoteException;

import com.v3d.equalcore.external.manager.alerting.rule.ApplicationsVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.AlertRuleBase;
import com.v3d.equalcore.external.manager.alerting.rule.BatteryRule;
import com.v3d.equalcore.external.manager.alerting.rule.MobileVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.NetstatRule;
import com.v3d.equalcore.external.manager.alerting.rule.VoiceRule;
import com.v3d.equalcore.external.manager.alerting.rule.RoamingVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.WifiVolumeRule;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;
import com.v3d.equalcore.internal.api.AlertingApi;

import sdk.common.ipc.remote.aidl.alerting.AlertingManagerApi;

import java.util.ArrayList;
import java.util.List;

public class AlertingProxy extends ProxyBase {
    /**
     * convert a Bundle to an AbstractAlert
     *
     * @param abstractAlert,
     *               the bundle containing the alert
     * @return the converted AbstractAlert, or null if the bundle holds none
     */
    static AbstractAlert extractAlert(AlertingProxy proxy, Bundle abstractAlert) {

        if (abstractAlert != null) {
            // The bundle came over the binder, so its class loader must be set to one that knows
            // the alert classes before getParcelable runs; without it the framework loader cannot
            // rebuild the custom Parcelable.
            abstractAlert.setClassLoader(AlertingProxy.class.getClassLoader());
            // The cast to AlertRuleBase throws ClassCastException if the key holds some other
            // Parcelable, while a missing key yields null and falls through.
            AlertRuleBase rule = (AlertRuleBase) abstractAlert
                    .getParcelable("BUNDLE_KEY_ALERT");
            // Only rules that are also AbstractAlert instances are returned; a null value or any
            // other AlertRuleBase subtype ends in null.
            if (rule instanceof AbstractAlert) {
                return (AbstractAlert) rule;
            }
        }
        return null;
    }

    /**
     * The proxy argument is unused; the manager is fetched under alerting_manager on each call and
     * must be an AlertingApi, otherwise the cast fails.
     */
    static AlertingApi getAlertingManager(AlertingProxy proxy) {
        return (AlertingApi) KernelApi.getManager("alerting_manager");
    }

    public AlertingProxy() {
        // Apart from the listener methods and getAlertEngineTasks, each stub method forwards an
        // id, or no argument, and returns the manager's result unchanged, null included.
        impl = new AlertingManagerApi.AlertingManagerStub() {

            public boolean deleteAlert(long id) {
                return getAlertingManager(AlertingProxy.this).deleteAlert(id);
            }

            // Raw lists go back exactly as the manager built them; element types are not checked
            // here.
            public List getAlertActions() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertActions();
            }

            public VoiceRule getAlertConfig() {
                return getAlertingManager(AlertingProxy.this).getAlertConfig();
            }

            public List getAlertConfigs() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertConfigs();
            }

            public VoiceRule getAlertConfigById(long id) {
                return getAlertingManager(AlertingProxy.this).getAlertConfigById(id);
            }

            public WifiVolumeRule getDefaultAlertAction() {
                return getAlertingManager(AlertingProxy.this).getDefaultAlertAction();
            }

            public ApplicationsVolumeRule getDefaultAlertEvent() {
                return getAlertingManager(AlertingProxy.this).getDefaultAlertEvent();
            }

            public List getAlertEvents() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertEvents();
            }

            public ApplicationsVolumeRule getAlertEvent(long event) {
                return getAlertingManager(AlertingProxy.this).getAlertEvent(event);
            }




            public MobileVolumeRule getAlertSchedule(long alertId) {

                return getAlertingManager(AlertingProxy.this).getAlertSchedule(alertId);
            }

            public List getAlertSchedules() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertSchedules();
            }

            public WifiVolumeRule getAlertAction(long id) {
                return getAlertingManager(AlertingProxy.this).getAlertAction(id);
            }

            public RoamingVolumeRule getAlertHistory(long id) {
                return getAlertingManager(AlertingProxy.this).getAlertHistory(id);
            }

            public List getAlertHistories() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertHistories();
            }

            public NetstatRule getAlertState(long id) {
                return getAlertingManager(AlertingProxy.this).getAlertState(id);
            }

            public List getAlertStates() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertStates();
            }

            public void clearAlerts() {
                getAlertingManager(AlertingProxy.this).clearAlerts();
            }

            public BatteryRule getAlertRule(long alertId) {
                return getAlertingManager(AlertingProxy.this).getAlertRule(alertId);
            }

            public List getAlertRules() throws RemoteException {
                return getAlertingManager(AlertingProxy.this).getAlertRules();
            }

            public BatteryRule getDefaultAlertRule() {
                return getAlertingManager(AlertingProxy.this).getDefaultAlertRule();
            }

            public RoamingVolumeRule getLastAlertHistory() {
                return getAlertingManager(AlertingProxy.this).getLastAlertHistory();
            }

            public boolean isRuleEnabled(long id) {
                return getAlertingManager(AlertingProxy.this).isRuleEnabled(id);
            }

            public boolean hasAlertEvent(long id) {
                return getAlertingManager(AlertingProxy.this).hasAlertEvent(id);
            }

            public void addAlertListener(Bundle abstractAlert) {
                AbstractAlert alert = extractAlert(AlertingProxy.this, abstractAlert);
                // A bundle without a usable alert is ignored silently, so the client gets no sign
                // that nothing was registered.
                if (alert != null) {
                    getAlertingManager(AlertingProxy.this).addAlertListener(alert);
                }
            }

            public void removeAlertListener(Bundle abstractAlert) {
                AbstractAlert alert = extractAlert(AlertingProxy.this, abstractAlert);
                // Removal uses the same unpacking as registration, so the client must send the
                // alert under BUNDLE_KEY_ALERT both times.
                if (alert != null) {
                    getAlertingManager(AlertingProxy.this).removeAlertListener(alert);
                }
            }

            public NetstatRule getCurrentAlertState() {
                return getAlertingManager(AlertingProxy.this).getCurrentAlertState();
            }

            public MobileVolumeRule getCurrentAlertSchedule() {
                return getAlertingManager(AlertingProxy.this).getCurrentAlertSchedule();
            }

            public Bundle getAlertEngineTasks() {
                List<AbstractAlert> liste = getAlertingManager(AlertingProxy.this).getAlertEngineTasks();
                Bundle bundle = new Bundle();

                // The raw cast holds only if the manager returns an ArrayList or null; any other
                // List implementation throws ClassCastException here. Clients read the list back
                // under BUNDLE_KEY_ALERTS.
                bundle.putParcelableArrayList("BUNDLE_KEY_ALERTS", (ArrayList) liste);
                return bundle;
            }
        };
    }

    protected Object createImpl() {
        return this.impl;
    }
}
