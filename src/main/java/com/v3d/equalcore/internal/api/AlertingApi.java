package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.alerting.model.AlertAction;
import com.v3d.equalcore.external.manager.alerting.model.AlertConfig;
import com.v3d.equalcore.external.manager.alerting.model.AlertEvent;
import com.v3d.equalcore.external.manager.alerting.model.AlertHistory;
import com.v3d.equalcore.external.manager.alerting.model.AlertRule;
import com.v3d.equalcore.external.manager.alerting.rule.AlertRuleBase;
import com.v3d.equalcore.external.manager.alerting.model.AlertSchedule;
import com.v3d.equalcore.external.manager.alerting.model.AlertState;
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert;

import java.util.ArrayList;
import java.util.List;

/**
 * Read access to alert configs, rules, schedules, actions, states, histories and events, plus
 * listener registration and deletion.
 */
public interface AlertingApi extends EqComponent {

    AlertConfig getAlertConfig();

    AlertAction getDefaultAlertAction();

    AlertRule getDefaultAlertRule();

    AlertSchedule getCurrentAlertSchedule();

    AlertRule getAlertRule(long ruleId);

    boolean isRuleEnabled(long ruleId);

    /**
     * The wildcard lists are read-only for callers in practice; nothing but null can be added
     * through the declared element type.
     */
    ArrayList<? extends AlertRule> getAlertRules();

    ArrayList<? extends AlertSchedule> getAlertSchedules();

    ArrayList<? extends AlertAction> getAlertActions();

    AlertSchedule getAlertSchedule(long scheduleId);

    AlertAction getAlertAction(long actionId);

    ArrayList<? extends AlertConfig> getAlertConfigs();

    AlertConfig getAlertConfigById(long configId);

    /**
     * The boolean result reports the outcome of the delete for the given id.
     */
    boolean deleteAlert(long alertId);

    void clearAlerts();

    ArrayList<? extends AlertState> getAlertStates();

    AlertState getAlertState(long stateId);

    AlertState getCurrentAlertState();

    ArrayList<? extends AlertHistory> getAlertHistories();

    AlertHistory getAlertHistory(long historyId);

    AlertHistory getLastAlertHistory();

    void addAlertListener(AlertRuleBase listener);

    void removeAlertListener(AlertRuleBase listener);

    ArrayList<? extends AlertEvent> getAlertEvents();

    AlertEvent getAlertEvent(long eventId);

    AlertEvent getDefaultAlertEvent();

    boolean hasAlertEvent(long eventId);

    /**
     * Returns the internal AbstractAlert type, unlike the other members, which return external
     * model types.
     */
    List<AbstractAlert> getAlertEngineTasks();
}
