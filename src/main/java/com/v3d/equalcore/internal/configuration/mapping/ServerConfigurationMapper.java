/*
 * Turns a parsed server configuration, together with the customer configuration, license, user
 * settings, optional protection filter and safe mode state, into the client-side condition and
 * state objects. The static toTransitionList maps transitions to entry groups. The instance
 * builders produce the endpoint URL pair, the cluster status, the provider state list (wrapped by
 * buildSafeModeConfig into a CompositeCondition), the survey map, the application statistics scan
 * request and the event questionnaire criteria groups. Most builders return empty or disabled
 * objects when the server configuration is null or safe mode is not DISABLED. Subclasses supply
 * the configuration source and isProviderEnabled, which buildProviderList calls once per provider
 * class.
 */
package com.v3d.equalcore.internal.configuration.mapping;

import android.annotation.SuppressLint;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.settings.UrlPair;
import com.v3d.equalcore.internal.config.model.CollectionState;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.DateCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.LabelCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.NamedCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.tag.TagValue;
import com.v3d.equalcore.internal.trigger.condition.entry.Entry;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.trigger.settings.ActiveSettings;
import com.v3d.equalcore.internal.trigger.settings.BasicState;
import com.v3d.equalcore.internal.trigger.settings.ClusterSettings;
import com.v3d.equalcore.internal.trigger.settings.CountSettings;
import com.v3d.equalcore.internal.trigger.settings.EnabledSettings;
import com.v3d.equalcore.internal.trigger.settings.FlagSettings;
import com.v3d.equalcore.internal.trigger.settings.FlagState;
import com.v3d.equalcore.internal.trigger.settings.RoamingSettings;
import com.v3d.equalcore.internal.trigger.settings.RoamingState;
import com.v3d.equalcore.internal.trigger.settings.SimpleState;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.trigger.settings.TagsSettings;
import com.v3d.equalcore.internal.trigger.settings.ToggleState;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.Transition;
import com.v3d.equalcore.internal.configuration.server.model.TransitionFilter;
import com.v3d.equalcore.internal.configuration.server.model.Transitions;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaire;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTrigger;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTriggerParameter;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatistics;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsParameters;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsRegex;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsServices;
import com.v3d.equalcore.internal.configuration.server.model.survey.Answer;
import com.v3d.equalcore.internal.configuration.server.model.survey.Question;
import com.v3d.equalcore.internal.configuration.server.model.survey.Survey;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.impl.connection.ConnectionKpiProvider;
import com.v3d.equalcore.internal.provider.impl.device.DeviceKpiProvider;
import com.v3d.equalcore.internal.provider.impl.locationservice.activity.ActivityKpiProvider;
import com.v3d.equalcore.internal.provider.impl.sim.SimKpiProvider;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiKpiProvider;
import com.v3d.equalcore.internal.provider.common.GpsProvider;
import com.v3d.equalcore.internal.provider.common.NetworkProvider;
import com.v3d.equalcore.internal.provider.common.ScreenProvider;
import com.v3d.equalcore.internal.provider.battery.BatteryKpiProvider;
import com.v3d.equalcore.internal.provider.radio2.RadioProvider;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;


import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract class to convert a server configuration to client configuration components
 */
public abstract class ServerConfigurationMapper {

    /**
     * Convert a {@link Transitions} object to a list of entry groups.
     *
     * @param transitions must be a valid {@link Transitions} object
     * @return List of {@link EntryGroup} object corresponding to the Entry list and how they are
     * connected.
     */
    public static List<EntryGroup> toTransitionList(Transitions transitions) {
        // Sorts the caller's list in place by Transition's natural ordering, so the input object
        // is reordered and the groups come out in that sorted order.
        Collections.sort(transitions.getTransitionsList());
        // Sized to the transition count because exactly one EntryGroup is appended per transition.
        List<EntryGroup> newTransitionList = new ArrayList<EntryGroup>(
                transitions.getTransitionsList().size());
        for (Transition transition : transitions.getTransitionsList()) {
            int id = transition.getId();
            // Capacity is an upper bound only: null filters are skipped below, so a transition
            // with three filters, one of them null, yields a group of two entries.
            List<Entry> entries = new ArrayList<Entry>(transition.getTransitionFilters().size());
            for (TransitionFilter filter : transition.getTransitionFilters()) {
                if (filter != null) {
                    entries.add(
                            new Entry(filter.getType(), filter.getValues(), filter.getOperator(),
                                    filter.isReverseFilter()));
                }
            }
            // The group keeps the transition id, so callers can match entries back to their
            // transition after sorting.
            newTransitionList.add(new EntryGroup(id, entries));
        }
        return newTransitionList;
    }

    /**
     * Get the configuration source.
     *
     * @return the source
     */
    public abstract ConfigSnapshot getConfigurationSource();

    /**
     * Get the {@code ClusterStatus} from the {@code ServerConfiguration} object.
     *
     * @param serverConfiguration may be {@code null}, in which case {@link ClusterStatus#MASTER} is returned
     * @return New cluster status based on the configuration given.
     */
    protected ClusterStatus getClusterStatus(ServerConfiguration serverConfiguration) {
        // Null configuration falls back to MASTER; otherwise the value comes straight from the
        // nested configuration block.
        return serverConfiguration != null? serverConfiguration.getConfiguration().getClusterStatus(): ClusterStatus.MASTER;
    }

    /**
     * Build the url.
     *
     * @param serverConfiguration must be a valid {@link ServerConfiguration} object.
     * @param license             must be a valid {@link License} object.
     * @param customerConfiguration must be a valid {@link CustomerConfiguration} object.
     * @return the portal url and the log url
     */
    protected UrlPair buildEndpoint(ServerConfiguration serverConfiguration, License license,
            CustomerConfiguration customerConfiguration) {
        // The log URL comes only from the server configuration and is null without one, whichever
        // source supplies the portal URL below.
        URL logUrl =
                serverConfiguration != null ? serverConfiguration.getConfiguration().getLogurl()
                        : null;
        // Portal URL priority is server configuration, then license server, then customer base
        // URL; for example, a server configuration with a null portal URL and a license with a
        // server set gives the license server plus the server log URL.
        if (serverConfiguration != null
                && serverConfiguration.getConfiguration().getPortalurl() != null) {
            return new UrlPair(serverConfiguration.getConfiguration().getPortalurl(), logUrl);
        } else if (license.getServer() != null) {
            return new UrlPair(license.getServer(), logUrl);
        } else {
            return new UrlPair(customerConfiguration.getBaseUrl(), logUrl);
        }
    }

    /**
     * Build the provider config, enabled only while safe mode is disabled.
     *
     * @param customerConfiguration must be a valid {@link CustomerConfiguration} object.
     * @param serverConfiguration    must be a valid {@link ServerConfiguration} object.
     * @param userSettings must be a valid {@link UserSettings} object.
     * @param protectionFilter must be a valid {@link ProtectionFilter} object.
     * @param currentSafeModeState must be a valid {@link SafeModeState} object
     * @param currentState must be a valid {@link KpiMapState} object
     *
     * @return new safe mode config.
     */
    protected CompositeCondition buildSafeModeConfig(CustomerConfiguration customerConfiguration,
            ServerConfiguration serverConfiguration, UserSettings userSettings,
            ProtectionFilter protectionFilter,
            KpiMapState currentState, SafeModeState currentSafeModeState) {
        // All three conditions must hold for the composite to be enabled; the provider list is
        // still built either way, each entry carrying its own enabled flag.
        boolean enabled =
                serverConfiguration != null && userSettings.isDataCollectEnabled() && currentSafeModeState.equals(
                        SafeModeState.DISABLED);
        return new CompositeCondition(enabled, buildProviderList(customerConfiguration,
                serverConfiguration, userSettings, protectionFilter, currentState));
    }

    /**
     * The lint suppression covers the HashMap keyed by Integer that lint would otherwise flag in
     * favour of SparseArray.
     */
    @SuppressLint("UseSparseArrays")
    protected KpiMapState buildSurveys(ServerConfiguration serverConfiguration,
            SafeModeState currentSafeModeState) {

        // Surveys are built only with a server configuration while safe mode is DISABLED;
        // otherwise an empty map is returned rather than null.
        if (serverConfiguration != null && currentSafeModeState.equals(SafeModeState.DISABLED)) {
            List<Survey> surveyList = serverConfiguration.getConfiguration().getSurveys().getSurvey();
            // Keyed by survey id, so a later survey with a duplicate id replaces the earlier one.
            Map<Integer, CellRecord> map = new HashMap<Integer, CellRecord>(surveyList.size());
            // Build the map
            for (Survey survey : surveyList) {
                Integer surveyKey = survey.getId();
                HashMap<Integer, CellGroup> cellGroupMap = new HashMap<>();
                // Build Questions
                for (Question question : survey.getQuestion()) {
                    ArrayList<NeighbourCell> cellGroups = new ArrayList<NeighbourCell>();
                    for (Answer answer : question.getAnswer()) {
                        // Each answer keeps its next question id, which points into the question
                        // map built for the same survey and links questions into a flow.
                        cellGroups.add(new NeighbourCell(answer.getId(), answer.getLabel(),
                                answer.isFreetext(), answer.getNextquestionid(),
                                answer.getFreeSize(), answer.getExitMessage()));
                    }
                    Integer key = question.getId();
                    // Questions are keyed by their id, so a duplicate question id within one
                    // survey keeps only the last question.
                    cellGroupMap.put(key, new CellGroup(question.getId(), question.getLabel(), cellGroups));
                }
                map.put(surveyKey, new CellRecord(survey.getId(), survey.getLabel(),
                        survey.getDescription(), survey.getFirstquestionid(),
                        survey.getTimeOut(), -1, cellGroupMap));
            }
            return new KpiMapState(map);
        } else {
            return new KpiMapState(new HashMap<Integer, CellRecord>(0));
        }
    }

    /**
     * Builds the application statistics scan request, or an empty default request when the feature
     * block is absent, the configuration is null or safe mode is not DISABLED.
     */
    protected ScanRequest buildApplicationStatistics(ServerConfiguration serverConfiguration, UserSettings userSettings,
            ProtectionFilter protectionFilter, SafeModeState currentSafeModeState) {

        // Check if feature available
        if (serverConfiguration == null || serverConfiguration.getConfiguration().getApplicationStatistics() == null
                || !currentSafeModeState.equals(SafeModeState.DISABLED)) {
            return new ScanRequest();
        }

        boolean dataCollectEnabled = userSettings.isDataCollectEnabled();
        // Enabled needs user data collection plus either no filter or a filter allowing
        // "applications_statistics_manager"; a disabled request is still filled with the
        // configured values below.
        boolean enabled =
                dataCollectEnabled && (protectionFilter == null || protectionFilter.allowsManager("applications_statistics_manager"));

        // Set interval
        int period = 3600;
        // Without a parameters block, the period stays 3600, monitoring conditions stay 0 and the
        // regex list stays empty.
        int monitoringConditions = 0;
        ArrayList<String> conditionsRegex = new ArrayList<String>();
        ApplicationStatistics applicationStatistics = serverConfiguration.getConfiguration().getApplicationStatistics();

        ApplicationStatisticsParameters params = applicationStatistics.getSlm().getApplicationStatisticsParameters();
        if (params != null) {
            period = params.getInterval();

            // Set Monitoring Condition
            monitoringConditions = params.getMonitoringConditions();
            Collection<ApplicationStatisticsRegex> list = params.getApplicationStatisticsRegex();
            // Regexes are copied in iteration order as plain strings; they are not compiled here.
            for (ApplicationStatisticsRegex item : list) {
                conditionsRegex.add(item.getRegex());
            }
        }

        // Get other numbers
        boolean volume = false;
        int numberMeasuredVolume = 0;

        boolean active = false;
        int numberMeasuredActive = 0;

        boolean throughput = false;
        int numberMeasuredThroughput = 0;

        // Set app stat services
        ApplicationStatisticsServices applicationStatisticsServices =
                applicationStatistics.getSlm().getApplicationStatisticsServices();
        // Without a services block, all three flags stay false and all three counts stay 0.
        if (applicationStatisticsServices != null) {

            // Volume
            volume = (applicationStatisticsServices.getApplicationStatisticsVolume() != null);
            // The volume flag is true exactly when its block exists, and its count is that block's
            // getOthers value, else 0; usage and throughput follow the same pattern.
            numberMeasuredVolume =
                    (applicationStatisticsServices.getApplicationStatisticsVolume() != null ?
                            applicationStatisticsServices.getApplicationStatisticsVolume().getOthers()
                            : 0);

            // Active
            active = (applicationStatisticsServices.getApplicationStatisticsUsage() != null);
            numberMeasuredActive =
                    (applicationStatisticsServices.getApplicationStatisticsUsage() != null ?
                            applicationStatisticsServices.getApplicationStatisticsUsage().getOthers()
                            : 0);

            // throughput
            throughput = (applicationStatisticsServices.getApplicationStatisticsThroughput() != null);
            numberMeasuredThroughput =
                    (applicationStatisticsServices.getApplicationStatisticsThroughput() != null ?
                            applicationStatisticsServices.getApplicationStatisticsThroughput().getOthers()
                            : 0);

        }

        // Only monitoring conditions 1 and 2 are kept, anything else becomes 0
        int monitoringOnDemand = 0;
        // For example, a monitoring condition of 2 passes through as 2, while 3 or -1 falls to 0.
        if (monitoringConditions == 1) {
            monitoringOnDemand = 1;
        } else if (monitoringConditions == 2) {
            monitoringOnDemand = 2;
        }

        // Argument order is enabled, period, on-demand mode, the three counts (volume, active,
        // throughput), the three matching flags, the regex list, then the campaign id.
        return new ScanRequest(enabled, period, monitoringOnDemand, numberMeasuredVolume,
                numberMeasuredActive,
                numberMeasuredThroughput, volume, active, throughput, conditionsRegex,
                serverConfiguration.getConfiguration().getCampaignid());
    }

    /**
     * Build the provider list.
     *
     * @param customerConfiguration must be a valid {@link CustomerConfiguration} object.
     * @param serverConfiguration must be a valid {@link ServerConfiguration} object.
     * @param userSettings must be a valid {@link UserSettings} object.
     * @param protectionFilter must be a valid {@link ProtectionFilter} object.
     * @return the provider list.
     */
    protected ArrayList<State> buildProviderList(CustomerConfiguration customerConfiguration,
            ServerConfiguration serverConfiguration, UserSettings userSettings,
            ProtectionFilter protectionFilter, KpiMapState kpiMapState) {
        // Exactly twelve states are always appended, in the order given by the numbered comments.
        // Most providers are enabled only when user data collection is on, isProviderEnabled
        // accepts the provider class and the server configuration has at least one service
        // enabled; a null configuration yields the default-constructed state. Wifi and connection
        // also carry the ISP flag (server ISP setting and not hidden-disable-IP), the user wifi
        // mode, and the server roaming mode only when the user allows roaming collection,
        // otherwise OFF.
        ArrayList<State> states = new ArrayList<State>();
        //1 Radio
        states.add(serverConfiguration != null ? new SimpleState((userSettings.isDataCollectEnabled()
                && isProviderEnabled(protectionFilter, RadioProvider.class)
                && serverConfiguration.hasOneServiceEnabled())) : new SimpleState());

        //2 Wifi
        states.add(serverConfiguration != null ? new RoamingState(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        WifiKpiProvider.class) && serverConfiguration.hasOneServiceEnabled()),
                serverConfiguration.getConfiguration().getWifi().isInternetServiceProvider()
                        && !customerConfiguration.isHiddenDisableIP(),
                userSettings.isWifiModeEnabled(),
                userSettings.isDataCollectInRoamingEnabled() ? serverConfiguration.getDataCollectInRoamingWithCustomThreshold() : RoamingMode.OFF)
                : new RoamingState(false, false, false, RoamingMode.OFF));

        //3 Network
        states.add(serverConfiguration != null ? new BasicState(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        NetworkProvider.class) && serverConfiguration.hasOneServiceEnabled()))
                : new BasicState());

        //4 Battery
        states.add(serverConfiguration != null ? new ActiveSettings(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        BatteryKpiProvider.class) && serverConfiguration.hasOneServiceEnabled()))
                : new ActiveSettings());

        //5 Device and cluster
        String prototype = customerConfiguration.getFolder();
        // The cluster entry uses the server version and data type, falling back to the customer
        // folder when the data type is null; without a server configuration it gets version -1L
        // and the folder. Entry 8 is always enabled. The activity sensor also needs location
        // enabled and a non-null, enabled activity type. GPS needs location and either the GPS
        // block enabled or a GPS status of 1, and carries the GPS mode (0 without configuration).
        states.add(serverConfiguration != null ? new ClusterSettings(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        DeviceKpiProvider.class) && serverConfiguration.hasOneServiceEnabled()),
                serverConfiguration.getConfiguration().getVersion(),
                (serverConfiguration.getConfiguration().getDqatype() != null) ? serverConfiguration.getConfiguration()
                        .getDqatype() : prototype, customerConfiguration.getClusterIdProvider(),
                userSettings.isDataCollectEnabled())
                : new ClusterSettings(false, -1L, prototype,
                customerConfiguration.getClusterIdProvider(), userSettings.isDataCollectEnabled()));

        //6 Sim
        states.add(serverConfiguration != null ? new ToggleState(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        SimKpiProvider.class) && serverConfiguration.hasOneServiceEnabled()))
                : new ToggleState());

        //7 Screen
        states.add(serverConfiguration != null ? new FlagState(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        ScreenProvider.class) && serverConfiguration.hasOneServiceEnabled()))
                : new FlagState());

        //8 Always enabled
        states.add(new EnabledSettings(true));

        //9 Connection
        states.add(serverConfiguration != null ? new RoamingSettings(
                (userSettings.isDataCollectEnabled() && isProviderEnabled(protectionFilter,
                        ConnectionKpiProvider.class) && serverConfiguration.hasOneServiceEnabled()),
                userSettings.isWifiModeEnabled(),
                serverConfiguration.getConfiguration().getWifi().isInternetServiceProvider()
                        && !customerConfiguration.isHiddenDisableIP(),
                !customerConfiguration.isHiddenDisableIP(),
                userSettings.isDataCollectInRoamingEnabled() ? serverConfiguration.getDataCollectInRoamingWithCustomThreshold() : RoamingMode.OFF)
                : new RoamingSettings(false, false, false, false, RoamingMode.OFF));

        //10 Activity sensor
        states.add((serverConfiguration != null && userSettings.isDataCollectEnabled()
                && userSettings.isLocationEnabled()) ? new FlagSettings(
                (isProviderEnabled(protectionFilter, ActivityKpiProvider.class) && serverConfiguration.hasOneServiceEnabled())
                        && serverConfiguration.getConfiguration().getGps().getLocationActivityType() != null
                        && serverConfiguration.getConfiguration().getGps().getLocationActivityType().isEnable())
                : new FlagSettings(false));

        //11 GPS sensor
        states.add(serverConfiguration != null ? new CountSettings(
                (userSettings.isDataCollectEnabled() && userSettings.isLocationEnabled()
                        && isProviderEnabled(protectionFilter, GpsProvider.class)) && (
                        serverConfiguration.getConfiguration().getGps().isEnable() ||
                                serverConfiguration.getConfiguration().getGpsStatus() == 1),
                serverConfiguration.getConfiguration().getGps().getMode())
                : new CountSettings(false, 0));

        //12 Tags
        states.add(new TagsSettings(customerConfiguration.getGateways()));

        // The tags entry is built from the customer gateways alone, so it does not depend on the
        // server configuration, user settings or filter.
        return states;
    }

    /**
     * Checks if the current provider is allowed by the current protectionFilter.
     *
     * @param protectionFilter a filter enabling only a part of the providers. Can be null if no filter is applied.
     * @param providerClass target provider class.
     * @return true if the provider is allowed, false otherwise.
     */
    protected abstract boolean isProviderEnabled(ProtectionFilter protectionFilter,
            Class<? extends KpiProvider> providerClass);

    /**
     * Build the event questionnaire config.
     *
     * @param serverConfiguration  must be a valid {@link ServerConfiguration} object.
     * @param userSettings         must be a valid {@link UserSettings} object.
     * @param protectionFilter     a {@link ProtectionFilter} object, or {@code null} if no filter is applied.
     * @param currentSafeModeState must be a valid {@link SafeModeState} object
     * @return the condition for this collector
     */

    protected CollectionState buildEventQuestionnaires(ServerConfiguration serverConfiguration, UserSettings userSettings,
            ProtectionFilter protectionFilter, SafeModeState currentSafeModeState) {

        // Check if feature available
        if (serverConfiguration == null || serverConfiguration.getConfiguration().getEventQuestionnaires() == null
                || !currentSafeModeState.equals(SafeModeState.DISABLED)) {
            // Disabled result with a zero maximum and a null criteria list, not an empty one;
            // callers must handle the null.
            return new CollectionState(false, 0, null);
        }

        // Enabled needs data collection, either no filter or a filter allowing
        // "event_questionnaire_manager", and at least one configured questionnaire.
        boolean enabled =
                userSettings.isDataCollectEnabled() && (protectionFilter == null || protectionFilter.allowsManager("event_questionnaire_manager")) && serverConfiguration
                        .getConfiguration().getEventQuestionnaires().getEventQuestionnaires().size()
                        > 0;

        // The same maximum is copied into every criteria group and into the returned state.
        int maximumSurvey =
                serverConfiguration.getConfiguration().getEventQuestionnaires().getMaximumSurvey();

        List<EventQuestionnaire> eventQuestionnaires = serverConfiguration.getConfiguration()
                .getEventQuestionnaires()
                .getEventQuestionnaires();

        List<CriteriaGroup> criteriaGroups = new ArrayList<>(eventQuestionnaires.size());

        // With data collection off, no groups are built, but the maximum and the empty list are
        // still returned with enabled false.
        if (userSettings.isDataCollectEnabled()) {

            for (EventQuestionnaire eventQuestionnaire : eventQuestionnaires) {

                int id = eventQuestionnaire.getIdentifier();
                int surveyId = eventQuestionnaire.getSurveyId();
                int displayDelay = eventQuestionnaire.getRedisplayDelay();
                int duration = eventQuestionnaire.getValidityDuration();

                List<EventQuestionnaireTrigger> eventQuestionnaireTriggers =
                        eventQuestionnaire.getEventQuestionnaireTriggers();

                // Sized to the trigger count; skipped or unknown triggers leave it shorter.
                ArrayList<Criterion> criteria = new ArrayList<>(eventQuestionnaireTriggers.size());

                for (EventQuestionnaireTrigger eventQuestionnaireTrigger : eventQuestionnaireTriggers) {
                    // Triggers without a type are ignored entirely, since the switch below needs a
                    // non-null string.
                    if (eventQuestionnaireTrigger.getType() == null) {
                        continue;
                    }
                    List<EventQuestionnaireTriggerParameter> triggers = eventQuestionnaireTrigger.getEventQuestionnaireTriggerParameters();

                    // This map represents the value of the criteria
                    Map<String, TagValue> values = new HashMap<>(triggers.size());

                    for (EventQuestionnaireTriggerParameter parameters : triggers) {
                        // Parameters without a type are dropped; a repeated type overwrites the
                        // earlier value, so the last one wins.
                        if (parameters.getType() == null) {
                            continue;
                        }
                        String key;
                        String value;

                        key = parameters.getType();
                        value = parameters.getValue();

                        values.put(key, new TagValue(value));
                    }

                    // Only the three recognised trigger types add a criterion; any other type adds
                    // nothing to the group.
                    switch (eventQuestionnaireTrigger.getType()) {
                        case "date_time":

                            // The date stays null when the parameter is missing or unparsable, and
                            // a DateCriterion with a null date is still added.
                            Date when = null;
                            if (values.containsKey("date_time")) {
                                String date = values.get("date_time").getValue();
                                // Parsed with the device default locale and time zone, so the same
                                // string can give different instants on differently configured
                                // devices.
                                SimpleDateFormat dateFormat =
                                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm",
                                                Locale.getDefault());
                                try {
                                    when = dateFormat.parse(date);
                                } catch (ParseException e) {
                                    // unparsable date, leave it unset
                                }
                            }

                            criteria.add(new DateCriterion(when));
                            break;
                        case "application_usage_duration":

                            // A missing application name becomes the empty string rather than
                            // null.
                            String namedCriterion = values.containsKey(
                                    "application_name") ? values.get(
                                    "application_name").getValue() : "";

                            // History is used only when the parameter parses to 1; a non-numeric
                            // value throws NumberFormatException out of this method.
                            boolean useHistory = values.containsKey("use_history_data")
                                    && Integer.parseInt(
                                    values.get("use_history_data").getValue())
                                    == 1;

                            // A missing minimum usage time defaults to 0; a non-numeric value
                            // throws as above.
                            int minApplicationUsageTimeValue =
                                    values.containsKey("minimum_application_usage_time")
                                            ? Integer.parseInt(values.get(
                                            "minimum_application_usage_time").getValue()) : 0;

                            criteria.add(
                                    new NamedCriterion(namedCriterion, useHistory,
                                            minApplicationUsageTimeValue));

                            break;
                        case "application_usage_launches":

                            // Same parameter handling as the usage-duration case, but it reads the
                            // launch-count minimum and builds a LabelCriterion.
                            String labelCriterion = values.containsKey(
                                    "application_name") ? values.get(
                                    "application_name").getValue() : "";

                            boolean useLaunchHistory = values.containsKey("use_history_data")
                                    && Integer.parseInt(
                                    values.get("use_history_data").getValue())
                                    == 1;

                            int useLaunchMinimumApplicationUsageLaunchesValue =
                                    values.containsKey("minimum_application_usage_launches")
                                            ? Integer.parseInt(
                                            values.get("minimum_application_usage_launches").getValue())
                                            : 0;

                            criteria.add(new LabelCriterion(labelCriterion, useLaunchHistory,
                                    useLaunchMinimumApplicationUsageLaunchesValue));

                            break;
                        default:

                    }
                }

                // A group is added for every questionnaire, even when none of its triggers
                // produced a criterion.
                criteriaGroups.add(
                        new CriteriaGroup(id, surveyId, displayDelay, duration, maximumSurvey,
                                criteria));
            }
        }
        return new CollectionState(enabled, maximumSurvey, criteriaGroups);
    }

}
