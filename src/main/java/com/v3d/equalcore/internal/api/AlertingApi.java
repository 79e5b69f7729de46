/*
 * Declares the alerting component's read side and its listener hooks. It offers lookups by numeric
 * id, full lists, and single default or current entries, each typed as one of the rule classes
 * from the external alerting rule package. It also covers deleting or clearing alerts and reading
 * the alert engine's task list. Because it extends EqComponent, it can be held wherever the core's
 * component interfaces are grouped.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.alerting.rule.WifiVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.VoiceRule;
import com.v3d.equalcore.external.manager.alerting.rule.ApplicationsVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.RoamingVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.BatteryRule;
import com.v3d.equalcore.external.manager.alerting.rule.AlertRuleBase;
import com.v3d.equalcore.external.manager.alerting.rule.MobileVolumeRule;
import com.v3d.equalcore.external.manager.alerting.rule.NetstatRule;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;

import java.util.ArrayList;
import java.util.List;

public interface AlertingApi extends EqComponent {

    VoiceRule getAlertConfig();

    WifiVolumeRule getDefaultAlertAction();

    BatteryRule getDefaultAlertRule();

    MobileVolumeRule getCurrentAlertSchedule();

    BatteryRule getAlertRule(long ruleId);

    boolean isRuleEnabled(long ruleId);

    /**
     * The lists are declared with wildcard element types, so callers can read the elements as
     * BatteryRule but cannot add typed elements to the returned list.
     */
    ArrayList<? extends BatteryRule> getAlertRules();

    ArrayList<? extends MobileVolumeRule> getAlertSchedules();

    ArrayList<? extends WifiVolumeRule> getAlertActions();

    MobileVolumeRule getAlertSchedule(long scheduleId);

    WifiVolumeRule getAlertAction(long actionId);

    ArrayList<? extends VoiceRule> getAlertConfigs();

    VoiceRule getAlertConfigById(long configId);

    boolean deleteAlert(long alertId);

    void clearAlerts();

    ArrayList<? extends NetstatRule> getAlertStates();

    NetstatRule getAlertState(long stateId);

    NetstatRule getCurrentAlertState();

    ArrayList<? extends RoamingVolumeRule> getAlertHistories();

    RoamingVolumeRule getAlertHistory(long historyId);

    RoamingVolumeRule getLastAlertHistory();

    /**
     * Listeners are passed as AlertRuleBase, the same type that removeAlertListener takes back.
     */
    void addAlertListener(AlertRuleBase listener);

    void removeAlertListener(AlertRuleBase listener);

    ArrayList<? extends ApplicationsVolumeRule> getAlertEvents();

    ApplicationsVolumeRule getAlertEvent(long eventId);

    ApplicationsVolumeRule getDefaultAlertEvent();

    boolean hasAlertEvent(long eventId);

    /**
     * Unlike the other list getters, this one returns a plain List of AbstractAlert from the
     * internal alert engine rather than a wildcard ArrayList of an external rule type.
     */
    List<AbstractAlert> getAlertEngineTasks();
}
