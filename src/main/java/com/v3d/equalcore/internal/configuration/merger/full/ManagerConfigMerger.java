/*
 * Merges the server configuration (which may be null), the customer configuration, the user
 * settings, the protection filter, the license and the safe mode state into one ConfigSnapshot.
 * buildConfig is the entry point. It works out the top-level fields and then calls
 * buildManagerMap, which puts one state object under each manager key: either a disabled default
 * or a state built from a section of the server configuration. Most managers get real values only
 * when a server configuration exists and safe mode equals DISABLED. Many also need data collection
 * to be enabled and allowsManager to accept their key. Several managers read licensedConfiguration
 * instead, which is null unless the license is active or the customer persists data in idle mode.
 * The helper mergers made in the constructor share the same server configuration and user
 * settings, so their parts of the snapshot agree with this class.
 */
package com.v3d.equalcore.internal.configuration.merger.full;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SpoolerStepConfig;
import com.v3d.equalcore.internal.configuration.server.model.Configuration;
import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.OcmChainedtestScenario;
import com.v3d.equalcore.internal.configuration.server.model.OcmFieldtestScenario;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.Transition;
import com.v3d.equalcore.internal.configuration.server.model.TransitionFilter;
import com.v3d.equalcore.internal.configuration.server.model.Transitions;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaire;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTrigger;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTriggerParameter;
import com.v3d.equalcore.internal.configuration.server.model.mscore.Mscore;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatistics;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsParameters;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsRegex;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsServices;
import com.v3d.equalcore.internal.configuration.server.model.survey.Answer;
import com.v3d.equalcore.internal.configuration.server.model.survey.Question;
import com.v3d.equalcore.internal.configuration.server.model.survey.Survey;
import com.v3d.equalcore.internal.configuration.server.model.tbm.Service;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.settings.ResultStatus;
import com.v3d.equalcore.internal.settings.RoamingSettings;
import com.v3d.equalcore.internal.settings.SamplingSettings;
import com.v3d.equalcore.internal.settings.ServiceEnablement;
import com.v3d.equalcore.internal.settings.UrlPair;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;
import com.v3d.equalcore.internal.config.model.ActiveState;
import com.v3d.equalcore.internal.config.model.AgentState;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.config.model.CollectionState;
import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.config.manager.model.DatMonitoringState;
import com.v3d.equalcore.internal.config.model.DualFlagState;
import com.v3d.equalcore.internal.config.model.EnabledFlagState;
import com.v3d.equalcore.internal.config.model.EnabledState;
import com.v3d.equalcore.internal.config.model.EndpointState;
import com.v3d.equalcore.internal.config.model.FlagState;
import com.v3d.equalcore.internal.config.model.GpsCondition;
import com.v3d.equalcore.internal.config.model.GpsLocationCondition;
import com.v3d.equalcore.internal.config.model.GpsSettingState;
import com.v3d.equalcore.internal.config.model.GpsState;
import com.v3d.equalcore.internal.config.model.HandsFreeConfig;
import com.v3d.equalcore.internal.config.model.InactiveState;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.config.model.KpiEventLookupState;
import com.v3d.equalcore.internal.config.model.NeverEqualState;
import com.v3d.equalcore.internal.config.model.NoopState;
import com.v3d.equalcore.internal.config.model.PassiveState;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.config.model.ScenarioState;
import com.v3d.equalcore.internal.config.model.SwitchState;
import com.v3d.equalcore.internal.config.model.ToggleState;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.DateCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.LabelCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.NamedCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.tag.TagValue;
import com.v3d.equalcore.internal.trigger.condition.entry.Entry;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.eventformat.impl.EventCategory;
import com.v3d.equalcore.internal.eventformat.impl.CategoryEventFormatter;
import com.v3d.equalcore.internal.eventformat.impl.StringEventFormatter;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;


import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the inputs of one merge in final fields, so each buildConfig call reads the same input
 * objects. The helper mergers handle the scenario, step, time-based monitoring, service and ticket
 * parts of the manager map.
 */
public class ManagerConfigMerger {
    private final CustomerConfiguration customerConfiguration;
    private final ServerConfiguration serverConfiguration;
    private final UserSettings agentSettings;
    /**
     * Gates managers by their map key through allowsManager. It also supplies the battery
     * protection flag for boot_manager and isUnrestricted, which decides whether test scenarios
     * are built at all.
     */
    private final ProtectionFilter featureToggles;
    /**
     * Its getServer value is used as the portal URL when the server configuration gives none,
     * ahead of the customer base URL.
     */
    private final License portalUrlProvider;
    private final ServerConfigMerger serverConfigMerger;
    private final ChainedTestsMerger chainedTestsMerger;
    /**
     * Turns server step lists into StepConfig lists for chained and field test scenarios, and
     * copies a survey record through copyStatistics for chained tests.
     */
    private final FullConfigMergerAlt stepMerger;
    /**
     * buildManagerMap reads this merger's settings and serverConfiguration fields directly for the
     * three time-based monitoring managers, and calls its getGpsConfiguration for each matching
     * service.
     */
    private final FullConfigMerger tbmMerger;
    private final TicketMerger ticketMerger;
    /**
     * Only the value DISABLED lets manager states be built from server sections; any other value
     * selects the disabled defaults.
     */
    private final SafeModeState safeModeState;

    /**
     * Network types counted in each bearer category of the time-based monitoring.
     */
    private static final EQNetworkType[] BEARERS_2G = {EQNetworkType.GPRS, EQNetworkType.EDGE, EQNetworkType.CDMA, EQNetworkType._1xRTT, EQNetworkType.IDEN, EQNetworkType.GSM, EQNetworkType.TYPE_2G};
    private static final EQNetworkType[] BEARERS_3G = {EQNetworkType.UMTS, EQNetworkType.EVDO_0, EQNetworkType.EVDO_A, EQNetworkType.HSDPA, EQNetworkType.HSUPA, EQNetworkType.HSPA, EQNetworkType.EVDO_B, EQNetworkType.EHRPD, EQNetworkType.HSPAP, EQNetworkType.TD_SCDMA, EQNetworkType.TYPE_3G};
    private static final EQNetworkType[] BEARERS_4G = {EQNetworkType.LTE, EQNetworkType.LTE_A, EQNetworkType.IWLAN, EQNetworkType.TYPE_4G};
    private static final EQNetworkType[] BEARERS_5G = {EQNetworkType.NR, EQNetworkType.TYPE_5G};
    /**
     * Only the aggregate data mapping for tbm_manager_dat includes this category, so the RAT
     * mapping for tbm_manager_rat has no WiFi entry.
     */
    private static final EQNetworkType[] BEARERS_WIFI = {EQNetworkType.WIFI};
    private static final EQNetworkType[] BEARERS_UNKNOWN = {EQNetworkType.UNKNOWN, EQNetworkType.UNSUPPORTED};

    /**
     * The event values (network type keys) of a bearer category.
     */
    private static ArrayList<Integer> bearerKeys(EQNetworkType[] types) {
        // Keys keep the array order, so BEARERS_5G yields two keys, the key of NR followed by the
        // key of TYPE_5G.
        ArrayList<Integer> keys = new ArrayList<>(types.length);
        for (EQNetworkType type : types) {
            keys.add(type.getKey());
        }
        return keys;
    }

    /**
     * All five helper mergers are built from the same server configuration and user settings as
     * this merger. TicketMerger also receives the license.
     */
    public ManagerConfigMerger(CustomerConfiguration customerConfiguration, ServerConfiguration serverConfiguration, UserSettings userSettings, ProtectionFilter protectionFilter, License license, SafeModeState safeModeState) {
        this.customerConfiguration = customerConfiguration;
        this.serverConfiguration = serverConfiguration;
        this.agentSettings = userSettings;
        this.featureToggles = protectionFilter;
        this.portalUrlProvider = license;
        this.serverConfigMerger = new ServerConfigMerger(serverConfiguration, userSettings);
        this.chainedTestsMerger = new ChainedTestsMerger(serverConfiguration, userSettings);
        this.stepMerger = new FullConfigMergerAlt(serverConfiguration, userSettings);
        this.tbmMerger = new FullConfigMerger(serverConfiguration, userSettings);
        this.ticketMerger = new TicketMerger(serverConfiguration, userSettings, license);
        this.safeModeState = safeModeState;
    }

    /**
     * With no server configuration, the fixed defaults are a size of 100000 and a time of 30.
     * Otherwise both values come from the configuration's KPI notification size and time. The WiFi
     * mode flag always comes from the user settings. The spooler code passes null here on purpose
     * to get the defaults even when a configuration exists.
     */
    private SamplingSettings buildKpiNotification(ServerConfiguration serverConfiguration, UserSettings userSettings) {
        return serverConfiguration == null ? new SamplingSettings(userSettings.isWifiModeEnabled(), 100000, 30) : new SamplingSettings(userSettings.isWifiModeEnabled(), serverConfiguration.getConfiguration().getKpinotificationsize(), serverConfiguration.getConfiguration().getKpinotificationtime());
    }

    /**
     * The server configuration and the protection filter are not consulted. The switch is on only
     * when data collection is enabled, the customer configuration asks for best user techno and
     * safe mode is DISABLED.
     */
    private SwitchState buildUserMetrics(CustomerConfiguration customerConfiguration) {
        return new SwitchState(this.agentSettings.isDataCollectEnabled() && customerConfiguration.isBestUserTechno() && this.safeModeState.equals(SafeModeState.DISABLED));
    }

    /**
     * Returns an empty ScanRequest when there is no configuration, no application statistics
     * section, or safe mode is not DISABLED. Otherwise the request is enabled only when data
     * collection is on and the filter allows applications_statistics_manager.
     */
    private ScanRequest buildApplicationStatistics(ServerConfiguration serverConfiguration) {
        if (serverConfiguration == null || serverConfiguration.getConfiguration().getApplicationStatistics() == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            return new ScanRequest();
        }
        boolean enabled = this.agentSettings.isDataCollectEnabled() && this.featureToggles.allowsManager("applications_statistics_manager");
        boolean volumeEnabled = false;
        boolean usageEnabled = false;
        boolean throughputEnabled = false;
        // Default scan interval, kept only when the parameters block is missing. A present block
        // replaces it even with zero.
        int scanInterval = 3600;
        int monitoringConditions = 0;
        int volumeOthers = 0;
        int usageOthers = 0;
        int throughputOthers = 0;
        ArrayList<String> regexes = new ArrayList<>();
        ApplicationStatistics applicationStatistics = serverConfiguration.getConfiguration().getApplicationStatistics();
        ApplicationStatisticsParameters applicationStatisticsParameters = applicationStatistics.getSlm().getApplicationStatisticsParameters();
        if (applicationStatisticsParameters != null) {
            int interval = applicationStatisticsParameters.getInterval();
            monitoringConditions = applicationStatisticsParameters.getMonitoringConditions();
            // Regexes are collected in server order. Duplicates are kept.
            for (ApplicationStatisticsRegex applicationStatisticsRegex : applicationStatisticsParameters.getApplicationStatisticsRegex()) {
                regexes.add(applicationStatisticsRegex.getRegex());
            }
            scanInterval = interval;
        }
        ApplicationStatisticsServices applicationStatisticsServices = applicationStatistics.getSlm().getApplicationStatisticsServices();
        // Each of volume, usage and throughput is enabled by the mere presence of its section. Its
        // "others" count comes from that section and falls back to 0 when the section is absent.
        if (applicationStatisticsServices != null) {
            volumeEnabled = applicationStatisticsServices.getApplicationStatisticsVolume() != null;
            volumeOthers = applicationStatisticsServices.getApplicationStatisticsVolume() != null ? applicationStatisticsServices.getApplicationStatisticsVolume().getOthers() : 0;
            usageEnabled = applicationStatisticsServices.getApplicationStatisticsUsage() != null;
            usageOthers = applicationStatisticsServices.getApplicationStatisticsUsage() != null ? applicationStatisticsServices.getApplicationStatisticsUsage().getOthers() : 0;
            throughputEnabled = applicationStatisticsServices.getApplicationStatisticsThroughput() != null;
            throughputOthers = applicationStatisticsServices.getApplicationStatisticsThroughput() != null ? applicationStatisticsServices.getApplicationStatisticsThroughput().getOthers() : 0;
        }
        // The monitoring condition is normalised: 1 stays 1, 2 stays 2, and any other value
        // becomes 0. For example, a server value of 3 is passed on as 0.
        return new ScanRequest(enabled, scanInterval, monitoringConditions != 1 ? monitoringConditions != 2 ? 0 : 2 : 1, volumeOthers, usageOthers, throughputOthers, volumeEnabled, usageEnabled, throughputEnabled, regexes, serverConfiguration.getConfiguration().getCampaignid());
    }

    /**
     * Returns an empty GpsSettingState when there is no configuration, no pdp section, or safe
     * mode is active. Otherwise it is enabled only when data collection is on, the pdp SLM flag is
     * set and the filter allows data_connection. Its GPS settings come from the pdp section's own
     * GPS block.
     */
    private GpsSettingState buildDataConnection(ServerConfiguration serverConfiguration) {
        if (serverConfiguration == null || serverConfiguration.getConfiguration().getPdp() == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            return new GpsSettingState();
        }
        return new GpsSettingState(this.agentSettings.isDataCollectEnabled() && serverConfiguration.getConfiguration().getPdp().getSlm().isEnable() && this.featureToggles.allowsManager("data_connection"), BaseConfigMerger.createGpsConfiguration(this.agentSettings, serverConfiguration, serverConfiguration.getConfiguration().getPdp().getSlm().getGps()));
    }

    /**
     * Status 2 with -1 for every value is used when there is no configuration or safe mode is
     * active. Otherwise the status is 2 when the server disables GPS, 3 when the server enables it
     * but the user has disabled location, and 1 when both allow it. The server check wins: GPS
     * disabled on the server with user location off still gives 2.
     */
    private GpsConfiguration buildGpsConfiguration() {
        if (this.serverConfiguration == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            return new GpsConfiguration(2, -1L, -1, -1, -1, false);
        }
        Gps gps = this.serverConfiguration.getConfiguration().getGps();
        int gpsStatus = 1;
        if (!gps.isEnable()) {
            gpsStatus = 2;
        } else if (!this.agentSettings.isLocationEnabled()) {
            gpsStatus = 3;
        }
        // The location activity flag is true only when its section exists and is enabled. Search
        // time, accuracy, mode and location type are copied from the server GPS block.
        return new GpsConfiguration(gpsStatus, gps.getSearchtime(), gps.getAccuracy(), gps.getMode(), gps.getLocationtype(), gps.getLocationActivityType() != null && gps.getLocationActivityType().isEnable());
    }

    /**
     * Returns false when there is no server configuration, so buildConfig and
     * licensedConfiguration treat a missing configuration as an inactive license.
     */
    private boolean isLicenseActive2() {
        ServerConfiguration serverConfiguration = this.serverConfiguration;
        return serverConfiguration != null && serverConfiguration.getConfiguration().getLicense().isLicenseActive();
    }

    /**
     * Fills one state per manager key. Later entries reuse earlier results: kpiMapState feeds the
     * test scenarios, tickets and providers, and clusterState is stored under two keys. Missing
     * server sections and safe mode produce disabled defaults instead of exceptions. An absent
     * ticket configuration leaves ticket_manager out of the map entirely.
     */
    private HashMap<String, Condition> buildManagerMap() {
        HashMap<String, Condition> hashMap = new HashMap<>();
        // Collect mode used by the disabled time-based monitoring defaults.
        TbmCollectMode tbmCollectMode = TbmCollectMode.RAW;
        // Roaming mode given to every state whose user setting forbids data collection in roaming,
        // and to the safe mode defaults.
        RoamingMode roamingMode = RoamingMode.OFF;
        // This local shadows the field and holds DISABLED, so each later
        // this.safeModeState.equals(safeModeState) test means that safe mode is DISABLED.
        SafeModeState safeModeState = SafeModeState.DISABLED;
        ServerConfiguration serverConfiguration = this.serverConfiguration;
        UserSettings userSettings = this.agentSettings;
        ProtectionFilter protectionFilter = this.featureToggles;
        // The debug state gets the fixed 14400 together with the server log level and log URL. It
        // is enabled only when data collection is on and the filter allows debug_manager.
        hashMap.put("debug_manager", (serverConfiguration == null || !this.safeModeState.equals(safeModeState)) ? new EndpointState() : new EndpointState(userSettings.isDataCollectEnabled() && protectionFilter.allowsManager("debug_manager"), 14400, serverConfiguration.getConfiguration().getLoglevel(), serverConfiguration.getConfiguration().getLogurl()));
        UserSettings userSettings2 = this.agentSettings;
        ProtectionFilter protectionFilter2 = this.featureToggles;
        // The default needs only a missing boot or location section, or safe mode, and still
        // carries the filter's battery protection flag. When enabled, it needs location and data
        // collection enabled by the user and the filter to allow boot_manager. Its interval and
        // GPS block come from the boot location section.
        hashMap.put("boot_manager", (serverConfiguration == null || serverConfiguration.getConfiguration().getBoot() == null || serverConfiguration.getConfiguration().getBoot().getLocation() == null || !this.safeModeState.equals(safeModeState)) ? new GpsState(false, -1, protectionFilter2.isBatteryProtection(), new GpsConfiguration()) : new GpsState(serverConfiguration.getConfiguration().getBoot() != null && userSettings2.isLocationEnabled() && userSettings2.isDataCollectEnabled() && protectionFilter2.allowsManager("boot_manager"), serverConfiguration.getConfiguration().getBoot().getLocation().getInterval(), protectionFilter2.isBatteryProtection(), BaseConfigMerger.createGpsConfiguration(userSettings2, serverConfiguration, serverConfiguration.getConfiguration().getBoot().getLocation().getGps())));
        UserSettings userSettings3 = this.agentSettings;
        ProtectionFilter protectionFilter3 = this.featureToggles;
        RoamingConfigState roamingConfigState;
        // With no configuration or with safe mode, the spooler is off with a fixed interval of
        // 900, -1 limits, default notification settings and empty roaming settings.
        if (serverConfiguration == null || !this.safeModeState.equals(safeModeState)) {
            roamingConfigState = new RoamingConfigState(false, 900, -1, -1, -1, buildKpiNotification(null, userSettings3), new RoamingSettings(), roamingMode, getGroupId());
        } else {
            boolean spoolerEnabled = userSettings3.isDataCollectEnabled() && protectionFilter3.allowsManager("spooler_manager");
            // If the user or the filter disables spooling, interval and limits become -1. Null is
            // passed to buildKpiNotification so the default notification sizes apply even though a
            // configuration exists.
            if (!spoolerEnabled) {
                roamingConfigState = new RoamingConfigState(spoolerEnabled, -1, -1, -1, -1, buildKpiNotification(null, userSettings3), new RoamingSettings(), roamingMode, getGroupId());
            } else {
                // The interval comes from the spooler section and the expiration and size limits
                // from the spooler limit section. Geocoding roaming settings exist only when the
                // GPS section has a geocoding block, and are enabled only if geocoding is enabled
                // and user location is on. The roaming mode is the server's custom threshold when
                // the user allows data collection in roaming, and OFF otherwise.
                roamingConfigState = new RoamingConfigState(spoolerEnabled, serverConfiguration.getConfiguration().getSpooler().getInterval(), serverConfiguration.getConfiguration().getSpoolerLimit().getExpirationtime(), serverConfiguration.getConfiguration().getSpoolerLimit().getMaxsizeabsolute(), serverConfiguration.getConfiguration().getSpoolerLimit().getMaxsizerelative(), buildKpiNotification(serverConfiguration, userSettings3), serverConfiguration.getConfiguration().getGps().getGeocoding() == null ? new RoamingSettings() : new RoamingSettings(serverConfiguration.getConfiguration().getGps().getGeocoding().isEnable() && userSettings3.isLocationEnabled(), serverConfiguration.getConfiguration().getGps().getGeocoding().getTimeout(), buildKpiNotification(serverConfiguration, userSettings3).isEnabled(), serverConfiguration.getConfiguration().getSpooler().getInterval(), userSettings3.isDataCollectInRoamingEnabled() ? serverConfiguration.getDataCollectInRoamingWithCustomThreshold() : roamingMode), userSettings3.isDataCollectInRoamingEnabled() ? serverConfiguration.getDataCollectInRoamingWithCustomThreshold() : roamingMode, getGroupId());
            }
        }
        hashMap.put("spooler_manager", roamingConfigState);
        AgentState agentState;
        // The fallback agent state uses the customer folder, the INACTIVE idle license state, -1
        // numbers, no URL and an empty ServiceEnablement.
        if (serverConfiguration == null || !this.safeModeState.equals(safeModeState)) {
            String folder = this.customerConfiguration.getFolder();
            this.customerConfiguration.getClusterIdProvider();
            agentState = new AgentState(false, -1, -1L, -1, false, EQLicenseStateIdle.INACTIVE, folder, -1, null, false, roamingMode, new ServiceEnablement());
        } else {
            Configuration configuration = serverConfiguration.getConfiguration();
            boolean batteryProtectionEnabled = configuration.getBatteryProtection().isEnable();
            int threshold = configuration.getBatteryProtection().getThreshold();
            long version = configuration.getVersion();
            int campaignid = configuration.getCampaignid();
            boolean isLicenseActive = configuration.getLicense().isLicenseActive();
            EQLicenseStateIdle licenseStateIdle = configuration.getLicenseStateIdle();
            // The server dqatype overrides the customer folder. When it is null, the customer
            // folder is used.
            String folder = configuration.getDqatype() != null ? configuration.getDqatype() : this.customerConfiguration.getFolder();
            int dqalastversion = configuration.getDqalastversion();
            URL dqaurl = configuration.getDqaurl();
            boolean gpsEnabled = configuration.getGps().isEnable();
            // This state takes the roaming mode straight from the server's data collect section,
            // without consulting the user's roaming setting.
            RoamingMode serverRoamingMode = configuration.getDataCollect().getRoamingMode();
            this.customerConfiguration.getClusterIdProvider();
            agentState = new AgentState(batteryProtectionEnabled, threshold, version, campaignid, isLicenseActive, licenseStateIdle, folder, dqalastversion, dqaurl, gpsEnabled, serverRoamingMode, new ServiceEnablement(serverConfiguration.getConfiguration()));
        }
        hashMap.put("agent_info_manager", agentState);
        // The following managers get fixed states that do not depend on the server configuration,
        // the license or safe mode.
        hashMap.put("device_information_manager", new ActiveState());
        hashMap.put("dao_manager", new NoopState());
        hashMap.put("coupon_manager", new PassiveState());
        hashMap.put("results_manager", new FlagState(true));
        hashMap.put("alerting_manager", new NeverEqualState());
        hashMap.put("user_interface_data_manager", new EnabledState(true));
        // HTTP encryption and KPI compression come only from the customer configuration.
        hashMap.put("agent_settings_manager", new DualFlagState(this.customerConfiguration.isHttpEncryption(), this.customerConfiguration.isKpiCompression()));
        hashMap.put("counter_manager", new InactiveState());
        // The permission manager simply follows the user's data collection switch.
        hashMap.put("permission_manager", new ToggleState(this.agentSettings.isDataCollectEnabled()));
        boolean isDataCollectEnabled = this.agentSettings.isDataCollectEnabled();
        ClusterState clusterState;
        // The cluster state ignores safe mode and the license. With no configuration it uses
        // interval 3600, the customer folder, and the license server URL or else the customer base
        // URL. It also uses no transition groups, -1 version and campaign, log level 5, group 0
        // and MASTER status.
        if (serverConfiguration == null) {
            clusterState = new ClusterState(isDataCollectEnabled, 3600, this.customerConfiguration.getFolder(), this.portalUrlProvider.getServer() != null ? this.portalUrlProvider.getServer() : this.customerConfiguration.getBaseUrl(), new ArrayList<EntryGroup>(), -1L, -1, 5, false, false, this.agentSettings.isWifiModeEnabled(), ClusterStatus.MASTER, roamingMode, 0, this.customerConfiguration.getConfigurationVersion());
        } else {
            String folder = serverConfiguration.getConfiguration().getDqatype() == null ? this.customerConfiguration.getFolder() : serverConfiguration.getConfiguration().getDqatype();
            // Here a missing server portal URL falls back straight to the customer base URL; the
            // license server URL is not consulted in this branch.
            URL url = serverConfiguration.getConfiguration().getPortalurl() == null ? this.customerConfiguration.getBaseUrl() : serverConfiguration.getConfiguration().getPortalurl();
            int interval = serverConfiguration.getConfiguration().getInterval();
            Transitions transitions = serverConfiguration.getConfiguration().getTransitions();
            // Sorts the server's transition list in place by the natural ordering of Transition.
            // The entry groups built below follow that order, and the configuration object keeps
            // the sorted order afterwards.
            Collections.sort(transitions.getTransitionsList());
            ArrayList<EntryGroup> entryGroups = new ArrayList<>(transitions.getTransitionsList().size());
            for (Transition transition : transitions.getTransitionsList()) {
                int id = transition.getId();
                List<TransitionFilter> transitionFilters = transition.getTransitionFilters();
                ArrayList<Entry> entries = new ArrayList<>(transitionFilters.size());
                for (TransitionFilter transitionFilter : transitionFilters) {
                    // Null filters are dropped, so a transition may yield a group with fewer
                    // entries than filters, or none. The group is still added.
                    if (transitionFilter != null) {
                        entries.add(new Entry(transitionFilter.getType(), transitionFilter.getValues(), transitionFilter.getOperator(), transitionFilter.isReverseFilter()));
                    }
                }
                entryGroups.add(new EntryGroup(id, entries));
            }
            // Version, campaign id, log level, license flag and forced HTTP flag all come from the
            // server. Roaming follows the user's roaming setting as in the spooler.
            clusterState = new ClusterState(isDataCollectEnabled, interval, folder, url, entryGroups, serverConfiguration.getConfiguration().getVersion(), serverConfiguration.getConfiguration().getCampaignid(), serverConfiguration.getConfiguration().getLoglevel(), serverConfiguration.getConfiguration().getLicense().isLicenseActive(), serverConfiguration.getConfiguration().isConfurlforcehttp(), this.agentSettings.isWifiModeEnabled(), this.serverConfiguration != null ? this.serverConfiguration.getConfiguration().getClusterStatus() : ClusterStatus.MASTER, this.agentSettings.isDataCollectInRoamingEnabled() ? serverConfiguration.getDataCollectInRoamingWithCustomThreshold() : roamingMode, serverConfiguration.getConfiguration().getGroupId(), this.customerConfiguration.getConfigurationVersion());
        }
        hashMap.put("update_configuration_manager", clusterState);
        // The managers below only see the server configuration while the license is active or idle data is persisted
        ServerConfiguration licensedConfiguration = !isLicenseActive2() && !this.customerConfiguration.isPersistDataInIdleMode() ? null : serverConfiguration;
        KpiMapState kpiMapState;
        // Builds survey records keyed by survey id. Questions inside each survey are keyed by
        // question id, and answers keep server order. A repeated id replaces the earlier entry in
        // its map. The -1 is a fixed constructor argument for every record.
        if (licensedConfiguration != null && this.safeModeState.equals(safeModeState)) {
            List<Survey> survey = licensedConfiguration.getConfiguration().getSurveys().getSurvey();
            HashMap<Integer, CellRecord> surveys = new HashMap<>(survey.size());
            for (Survey survey2 : survey) {
                Integer surveyId = Integer.valueOf(survey2.getId());
                HashMap<Integer, CellGroup> questions = new HashMap<>();
                for (Question question : survey2.getQuestion()) {
                    ArrayList<NeighbourCell> answers = new ArrayList<>();
                    for (Answer answer : question.getAnswer()) {
                        answers.add(new NeighbourCell(answer.getId(), answer.getLabel(), answer.isFreetext(), answer.getNextquestionid(), answer.getFreeSize(), answer.getExitMessage()));
                    }
                    questions.put(Integer.valueOf(question.getId()), new CellGroup(question.getId(), question.getLabel(), answers));
                }
                surveys.put(surveyId, new CellRecord(survey2.getId(), survey2.getLabel(), survey2.getDescription(), survey2.getFirstquestionid(), survey2.getTimeOut(), -1, questions));
            }
            kpiMapState = new KpiMapState(surveys);
        } else {
            // Without a licensed configuration, or in safe mode, the survey map is empty. The same
            // empty state is then handed to the test scenarios, the ticket merger and the provider
            // merger.
            kpiMapState = new KpiMapState(new HashMap<Integer, CellRecord>(0));
        }
        hashMap.put("survey_manager", kpiMapState);
        // Data connectivity is always registered as disabled.
        hashMap.put("data_connectivity_manager", new EnabledFlagState(false));
        // When the user allows roaming collection, the server's custom threshold is used, or
        // WIFI_ONLY when there is no server configuration. When the user does not allow it, the
        // mode is OFF.
        RoamingMode scenarioRoamingMode = this.agentSettings.isDataCollectInRoamingEnabled() ? serverConfiguration != null ? serverConfiguration.getDataCollectInRoamingWithCustomThreshold() : RoamingMode.WIFI_ONLY : roamingMode;
        // This enabled flag ignores the license; only the scenario maps below depend on
        // licensedConfiguration.
        boolean scenariosEnabled = this.agentSettings.isDataCollectEnabled() && this.safeModeState.equals(safeModeState);
        this.agentSettings.isWifiModeEnabled();
        // The main scenario map comes from ChainedTestsMerger and receives licensedConfiguration
        // even when it is null.
        LinkedHashMap<Integer, ScenarioConfig> buildScenarioMap = this.chainedTestsMerger.buildScenarioMap(licensedConfiguration, this.agentSettings, this.featureToggles);
        LinkedHashMap<Integer, ScenarioConfig> testScenarioMap = new LinkedHashMap<>();
        // Test scenarios are built only for a licensed configuration and an unrestricted filter.
        // One index runs across chained tests and then field tests, so the keys are contiguous.
        // Example: two chained tests, one without steps, and three field tests give key 0 for the
        // chained test and keys 1 to 3 for the field tests.
        if (licensedConfiguration != null && this.featureToggles.isUnrestricted()) {
            int index = 0;
            if (licensedConfiguration.getConfiguration().getChainedTests() != null) {
                for (OcmChainedtestScenario scenario : licensedConfiguration.getConfiguration().getChainedTests().getOcm().getOcmChainedtestScenario()) {
                    ScenarioConfig scenarioConfig;
                    if (scenario.getSteps() == null) {
                        scenarioConfig = null;
                    } else {
                        // The survey is looked up by id in the survey map built above. It stays
                        // null when the scenario has no survey test.
                        CellRecord surveyTest = scenario.getSurveyTest() != null ? kpiMapState.getSurvey(scenario.getSurveyTest().getId()) : null;
                        // Each call gets fresh empty lists and the true flag, so no step list is
                        // shared between scenarios.
                        ArrayList<StepConfig> steps = this.stepMerger.createStepConfigs(licensedConfiguration, this.agentSettings, scenario.getGps(), scenario.getSteps().getSteps(), new ArrayList<>(), new ArrayList<>(), true);
                        // With spool mode 1 and at least one step, a spooler step carrying the
                        // server's roaming threshold is added. Example: steps [A, Pause] become
                        // [A, Spooler, Pause], and [A, B] become [A, B, Spooler].
                        if (steps.size() > 0 && scenario.getSpoolmode() == 1) {
                            StepConfig lastStep = steps.get(steps.size() - 1);
                            RoamingMode spoolerRoamingMode = licensedConfiguration.getDataCollectInRoamingWithCustomThreshold();
                            // The spooler step goes before a trailing pause
                            if (lastStep instanceof PauseStepConfig) {
                                steps.add(steps.size() - 1, new SpoolerStepConfig(spoolerRoamingMode));
                            } else {
                                steps.add(new SpoolerStepConfig(spoolerRoamingMode));
                            }
                        }
                        int iteration = scenario.getIteration();
                        int duration = scenario.getDuration();
                        // The same switch sets two things. With OCM sync disabled, the scenario is
                        // marked sequential and every spooler step is stripped, including the one
                        // just added. Spool mode therefore only takes effect when OCM sync is
                        // enabled.
                        boolean sequential = !this.agentSettings.isOcmSyncEnabled();
                        // The survey record is passed through copyStatistics with the scenario's
                        // survey mode rather than used as looked up.
                        CellRecord scenarioSurvey = surveyTest != null ? this.stepMerger.copyStatistics(surveyTest, scenario.getSurveymode()) : null;
                        boolean removeSpoolerSteps = !this.agentSettings.isOcmSyncEnabled();
                        // Removal goes through the iterator of a copy, which avoids a
                        // ConcurrentModificationException. It removes any SpoolerStepConfig, also
                        // ones produced by createStepConfigs.
                        ArrayList<StepConfig> filteredSteps = new ArrayList<>(steps);
                        Iterator<StepConfig> iterator = filteredSteps.iterator();
                        while (iterator.hasNext()) {
                            StepConfig stepConfig = iterator.next();
                            if (removeSpoolerSteps && stepConfig instanceof SpoolerStepConfig) {
                                iterator.remove();
                            }
                        }
                        // A chained test scenario gets id -1, the server iteration and duration,
                        // and the survey computed above. It also gets a default adaptive timer, a
                        // disabled random timer, no tags, the label and a trailing 0, whereas
                        // field tests use 1.
                        scenarioConfig = new ScenarioConfig(-1, true, iteration, true, duration, sequential, scenarioSurvey, filteredSteps, new AdaptiveTimerConfig(), new RandomTimerConfig(false, 0), new ArrayList<ScenarioTag>(), scenario.getLabel(), 0);
                    }
                    // Scenarios without steps are skipped and do not consume an index, so the keys
                    // stay contiguous.
                    if (scenarioConfig != null) {
                        testScenarioMap.put(index, scenarioConfig);
                        index++;
                    }
                }
            }
            if (licensedConfiguration.getConfiguration().getFieldTests() != null) {
                for (OcmFieldtestScenario scenario : licensedConfiguration.getConfiguration().getFieldTests().getOcm().getOcmFieldtestScenario()) {
                    // Field test scenarios without steps are skipped the same way chained tests
                    // are.
                    if (scenario.getSteps() == null) {
                        continue;
                    }
                    // Field tests take the next shared index. They get duration -1, are not
                    // sequential, have no survey, and are not given spooler steps or spooler
                    // filtering.
                    Integer key = index;
                    int iteration = scenario.getIteration();
                    ArrayList<StepConfig> steps = this.stepMerger.createStepConfigs(licensedConfiguration, this.agentSettings, scenario.getGps(), scenario.getSteps().getSteps(), new ArrayList<>(), new ArrayList<>(), true);
                    testScenarioMap.put(key, new ScenarioConfig(-1, true, iteration, true, -1, false, null, steps, new AdaptiveTimerConfig(), new RandomTimerConfig(false, 0), new ArrayList<ScenarioTag>(), scenario.getLabel(), 1));
                    index++;
                }
            }
        }
        // The scenario state carries both the main map and the test map, with the roaming mode and
        // enabled flag worked out above.
        hashMap.put("scenario_manager", new ScenarioState(scenariosEnabled, scenarioRoamingMode, buildScenarioMap, testScenarioMap));
        // Questionnaires need a licensed configuration with an event questionnaire section and
        // safe mode DISABLED. Otherwise the state is disabled with 0 and a null list.
        if (licensedConfiguration != null && licensedConfiguration.getConfiguration().getEventQuestionnaires() != null && this.safeModeState.equals(safeModeState)) {
            // Besides data collection and the filter, at least one questionnaire must be
            // configured; an empty list gives a disabled state.
            boolean questionnairesEnabled = this.agentSettings.isDataCollectEnabled() && this.featureToggles.allowsManager("event_questionnaire_manager") && licensedConfiguration.getConfiguration().getEventQuestionnaires().getEventQuestionnaires().size() > 0;
            int maximumSurvey = licensedConfiguration.getConfiguration().getEventQuestionnaires().getMaximumSurvey();
            ArrayList<EventQuestionnaire> eventQuestionnaires = licensedConfiguration.getConfiguration().getEventQuestionnaires().getEventQuestionnaires();
            ArrayList<CriteriaGroup> criteriaGroups = new ArrayList<>(eventQuestionnaires.size());
            // With data collection off, the group list stays empty, but the configured maximum
            // survey count is still passed on.
            if (this.agentSettings.isDataCollectEnabled()) {
                for (EventQuestionnaire eventQuestionnaire : eventQuestionnaires) {
                    int identifier = eventQuestionnaire.getIdentifier();
                    int surveyId = eventQuestionnaire.getSurveyId();
                    int redisplayDelay = eventQuestionnaire.getRedisplayDelay();
                    int validityDuration = eventQuestionnaire.getValidityDuration();
                    ArrayList<EventQuestionnaireTrigger> eventQuestionnaireTriggers = eventQuestionnaire.getEventQuestionnaireTriggers();
                    ArrayList<Criterion> criteria = new ArrayList<>(eventQuestionnaireTriggers.size());
                    // Triggers with a null type are skipped. Parameters with a null type are
                    // dropped, and a repeated parameter type keeps the last value.
                    for (EventQuestionnaireTrigger eventQuestionnaireTrigger : eventQuestionnaireTriggers) {
                        if (eventQuestionnaireTrigger.getType() != null) {
                            ArrayList<EventQuestionnaireTriggerParameter> eventQuestionnaireTriggerParameters = eventQuestionnaireTrigger.getEventQuestionnaireTriggerParameters();
                            HashMap<String, TagValue> triggerParameters = new HashMap<>(eventQuestionnaireTriggerParameters.size());
                            for (EventQuestionnaireTriggerParameter next : eventQuestionnaireTriggerParameters) {
                                if (next.getType() != null) {
                                    triggerParameters.put(next.getType(), new TagValue(next.getValue()));
                                }
                            }
                            // Unknown trigger types add no criterion, and the questionnaire still
                            // gets its group with the criteria that were recognised.
                            switch (eventQuestionnaireTrigger.getType()) {
                                case "date_time": {
                                    Date date;
                                    if (triggerParameters.containsKey("date_time")) {
                                        String value = triggerParameters.get("date_time").getValue();
                                        // The pattern uses the default locale and time zone. A
                                        // missing or unparseable value gives a DateCriterion with
                                        // a null date. parse reads from the start of the text, so
                                        // extra trailing text after the minutes is accepted.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
                                        try {
                                            date = simpleDateFormat.parse(value);
                                        } catch (ParseException e) {
                                            date = null;
                                        }
                                    } else {
                                        date = null;
                                    }
                                    criteria.add(new DateCriterion(date));
                                    break;
                                }
                                case "application_usage_duration": {
                                    String applicationName = triggerParameters.containsKey("application_name") ? triggerParameters.get("application_name").getValue() : "";
                                    // History data is used only when the value parses to exactly
                                    // 1. A missing name becomes an empty string and a missing
                                    // minimum becomes 0. Integer.parseInt throws
                                    // NumberFormatException for a non-numeric value, and nothing
                                    // here catches it.
                                    boolean useHistoryData = triggerParameters.containsKey("use_history_data") && Integer.parseInt(triggerParameters.get("use_history_data").getValue()) == 1;
                                    int minimumUsageTime = triggerParameters.containsKey("minimum_application_usage_time") ? Integer.parseInt(triggerParameters.get("minimum_application_usage_time").getValue()) : 0;
                                    criteria.add(new NamedCriterion(applicationName, useHistoryData, minimumUsageTime));
                                    break;
                                }
                                case "application_usage_launches": {
                                    String applicationName = triggerParameters.containsKey("application_name") ? triggerParameters.get("application_name").getValue() : "";
                                    boolean useHistoryData = triggerParameters.containsKey("use_history_data") && Integer.parseInt(triggerParameters.get("use_history_data").getValue()) == 1;
                                    int minimumLaunches = triggerParameters.containsKey("minimum_application_usage_launches") ? Integer.parseInt(triggerParameters.get("minimum_application_usage_launches").getValue()) : 0;
                                    // Launch triggers read the same name and history parameters as
                                    // duration triggers but build a LabelCriterion from the launch
                                    // count.
                                    criteria.add(new LabelCriterion(applicationName, useHistoryData, minimumLaunches));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    // Every questionnaire contributes one group, even when none of its triggers
                    // produced a criterion.
                    criteriaGroups.add(new CriteriaGroup(identifier, surveyId, redisplayDelay, validityDuration, maximumSurvey, criteria));
                }
            }
            hashMap.put("event_questionnaire_manager", new CollectionState(questionnairesEnabled, maximumSurvey, criteriaGroups));
        } else {
            hashMap.put("event_questionnaire_manager", new CollectionState(false, 0, null));
        }
        UserSettings userSettings4 = this.agentSettings;
        ProtectionFilter protectionFilter4 = this.featureToggles;
        // Comlink is enabled only when the server interval is above 0, data collection and comlink
        // are enabled by the user, and the filter allows comlink_manager. The user's comlink flag
        // is also passed on separately.
        RoamingCondition comlinkState = (licensedConfiguration == null || !this.safeModeState.equals(safeModeState)) ? new RoamingCondition(false, false, 0, false, roamingMode) : new RoamingCondition(licensedConfiguration.getConfiguration().getComlink().getInterval() > 0 && userSettings4.isDataCollectEnabled() && userSettings4.isComlinkEnabled() && protectionFilter4.allowsManager("comlink_manager"), userSettings4.isComlinkEnabled(), licensedConfiguration.getConfiguration().getComlink().getInterval(), userSettings4.isWifiModeEnabled(), userSettings4.isDataCollectInRoamingEnabled() ? licensedConfiguration.getDataCollectInRoamingWithCustomThreshold() : roamingMode);
        hashMap.put("comlink_manager", comlinkState);
        // The ticket merger receives the same survey state. When it returns null, ticket_manager
        // is not put at all, so readers of the map must expect the key to be missing.
        TicketSettings createTicketConfiguration = this.ticketMerger.createTicketConfiguration(this.featureToggles, this.safeModeState, kpiMapState);
        if (createTicketConfiguration != null) {
            hashMap.put("ticket_manager", createTicketConfiguration);
        }
        UserSettings userSettings5 = this.agentSettings;
        ProtectionFilter protectionFilter5 = this.featureToggles;
        GpsCondition gpsCondition;
        if (licensedConfiguration != null && this.safeModeState.equals(safeModeState)) {
            Configuration configuration = licensedConfiguration.getConfiguration();
            Mscore mscore = configuration.getMscore();
            // This manager takes the roaming mode from the server's data collect section instead
            // of the custom threshold used by the spooler and scenarios.
            RoamingMode aniteRoamingMode = userSettings5.isDataCollectInRoamingEnabled() ? configuration.getDataCollect().getRoamingMode() : roamingMode;
            if (mscore == null) {
                gpsCondition = new GpsCondition(false, -1, -1, new GpsConfiguration(), null, aniteRoamingMode, -1);
            } else {
                // The launcher flag, data collection and the filter decide enablement. The launch
                // port and post timeout come from the section, and the GPS settings come from
                // buildGpsConfiguration, not from a block of the section.
                gpsCondition = new GpsCondition(mscore.isLauncher() && userSettings5.isDataCollectEnabled() && protectionFilter5.allowsManager("anite_client_manager"), mscore.getLaunchport(), mscore.getPosttimeout(), buildGpsConfiguration(), configuration.getPortalurl(), aniteRoamingMode, configuration.getCampaignid());
            }
        } else {
            gpsCondition = new GpsCondition(false, -1, -1, new GpsConfiguration(), null, roamingMode, -1);
        }
        hashMap.put("anite_client_manager", gpsCondition);
        KpiMonitoringState ratTbmState = null;
        // The RAT state is built from the first service named TBM_BEARER. If the gate fails or no
        // service matches, it stays null and the disabled default below is used.
        if (this.tbmMerger.settings.isDataCollectEnabled() && this.tbmMerger.serverConfiguration != null && this.featureToggles.allowsManager("tbm_manager_rat") && this.tbmMerger.serverConfiguration.getConfiguration().getTimebasedmonitoring() != null && this.safeModeState.equals(safeModeState)) {
            for (Service service : this.tbmMerger.serverConfiguration.getConfiguration().getTimebasedmonitoring().getService()) {
                if ("TBM_BEARER".equals(service.getKpiservicename())) {
                    boolean enabled = this.tbmMerger.settings.isDataCollectEnabled();
                    GpsConfiguration gpsConfiguration = this.tbmMerger.getGpsConfiguration(service.getGps());
                    int time = service.getTimer().getTime();
                    // The server mode is used as an ordinal index into TbmCollectMode, so mode 0
                    // selects the first constant. A value outside the range throws
                    // ArrayIndexOutOfBoundsException.
                    TbmCollectMode collectMode = TbmCollectMode.values()[service.getMode()];
                    HashMap<EQKpiEvents, EventFormatter> kpiEvents = new HashMap<>();
                    // The netstat event is formatted as a plain string with no related events.
                    kpiEvents.put(EQKpiEvents.RADIO_NETSTAT_CHANGED, new StringEventFormatter(EQKpiEvents.RADIO_NETSTAT_CHANGED, null));
                    ArrayList<EventCategory> bearerMappings = new ArrayList<>();
                    // Each category maps its network type keys to one id and label. UNKNOWN and
                    // UNSUPPORTED both map to id 0, and no WiFi category is defined here.
                    bearerMappings.add(new EventCategory(103, "2G", bearerKeys(BEARERS_2G)));
                    bearerMappings.add(new EventCategory(104, "3G", bearerKeys(BEARERS_3G)));
                    bearerMappings.add(new EventCategory(105, "4G", bearerKeys(BEARERS_4G)));
                    bearerMappings.add(new EventCategory(106, "5G", bearerKeys(BEARERS_5G)));
                    bearerMappings.add(new EventCategory(0, "UNKNOWN", bearerKeys(BEARERS_UNKNOWN)));
                    kpiEvents.put(EQKpiEvents.RADIO_BEARER_CHANGED, new CategoryEventFormatter(EQKpiEvents.RADIO_BEARER_CHANGED, null, bearerMappings));
                    ratTbmState = new KpiMonitoringState(enabled, gpsConfiguration, time, collectMode, kpiEvents, this.tbmMerger.serverConfiguration.getConfiguration().getCampaignid());
                    break;
                }
            }
        }
        if (ratTbmState == null) {
            // Default when nothing matched: disabled, empty GPS settings, time 0, RAW mode, no
            // events and campaign -1.
            ratTbmState = new KpiMonitoringState(false, new GpsConfiguration(), 0, tbmCollectMode, new HashMap<EQKpiEvents, EventFormatter>(), -1);
        }
        hashMap.put("tbm_manager_rat", ratTbmState);
        DatMonitoringState datTbmState = null;
        // Same gating and first-match lookup as the RAT state, but for the service named
        // TBM_BEARER_AGG and its own filter key.
        if (this.tbmMerger.settings.isDataCollectEnabled() && this.tbmMerger.serverConfiguration != null && this.featureToggles.allowsManager("tbm_manager_dat") && this.tbmMerger.serverConfiguration.getConfiguration().getTimebasedmonitoring() != null && this.safeModeState.equals(safeModeState)) {
            for (Service service : this.tbmMerger.serverConfiguration.getConfiguration().getTimebasedmonitoring().getService()) {
                if ("TBM_BEARER_AGG".equals(service.getKpiservicename())) {
                    boolean enabled = this.tbmMerger.settings.isDataCollectEnabled();
                    GpsConfiguration gpsConfiguration = this.tbmMerger.getGpsConfiguration(service.getGps());
                    int time = service.getTimer().getTime();
                    TbmCollectMode collectMode = TbmCollectMode.values()[service.getMode()];
                    HashMap<EQKpiEvents, EventFormatter> kpiEvents = new HashMap<>();
                    kpiEvents.put(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, new StringEventFormatter(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, null));
                    ArrayList<EventCategory> bearerMappings = new ArrayList<>();
                    bearerMappings.add(new EventCategory(103, "2G", bearerKeys(BEARERS_2G)));
                    bearerMappings.add(new EventCategory(104, "3G", bearerKeys(BEARERS_3G)));
                    bearerMappings.add(new EventCategory(105, "4G", bearerKeys(BEARERS_4G)));
                    bearerMappings.add(new EventCategory(106, "5G", bearerKeys(BEARERS_5G)));
                    // The aggregate data mapping adds a WiFi category that the RAT mapping does
                    // not have.
                    bearerMappings.add(new EventCategory(100, "WIFI", bearerKeys(BEARERS_WIFI)));
                    bearerMappings.add(new EventCategory(0, "UNKNOWN", bearerKeys(BEARERS_UNKNOWN)));
                    kpiEvents.put(EQKpiEvents.AGGREGATE_BEARER_CHANGED, new CategoryEventFormatter(EQKpiEvents.AGGREGATE_BEARER_CHANGED, null, bearerMappings));
                    datTbmState = new DatMonitoringState(enabled, gpsConfiguration, time, collectMode, kpiEvents, this.tbmMerger.serverConfiguration.getConfiguration().getCampaignid());
                    break;
                }
            }
        }
        if (datTbmState == null) {
            datTbmState = new DatMonitoringState(false, new GpsConfiguration(), 0, tbmCollectMode, new HashMap<EQKpiEvents, EventFormatter>(), -1);
        }
        hashMap.put("tbm_manager_dat", datTbmState);
        KpiEventLookupState batteryTbmState = null;
        // The battery state is built from the first TBM_BATTERY service. It has no collect mode,
        // and power mode change events are attached as related events of the battery state
        // formatter.
        if (this.tbmMerger.settings.isDataCollectEnabled() && this.tbmMerger.serverConfiguration != null && this.featureToggles.allowsManager("tbm_manager_battery") && this.tbmMerger.serverConfiguration.getConfiguration().getTimebasedmonitoring() != null && this.safeModeState.equals(safeModeState)) {
            for (Service service : this.tbmMerger.serverConfiguration.getConfiguration().getTimebasedmonitoring().getService()) {
                if ("TBM_BATTERY".equals(service.getKpiservicename())) {
                    boolean enabled = this.tbmMerger.settings.isDataCollectEnabled();
                    GpsConfiguration gpsConfiguration = this.tbmMerger.getGpsConfiguration(service.getGps());
                    int time = service.getTimer().getTime();
                    HashMap<EQKpiEvents, EventFormatter> kpiEvents = new HashMap<>();
                    HashSet<EQKpiEvents> relatedEvents = new HashSet<>();
                    relatedEvents.add(EQKpiEvents.BATTERY_POWER_MODE_CHANGE);
                    kpiEvents.put(EQKpiEvents.BATTERY_STATE_CHANGED, new StringEventFormatter(EQKpiEvents.BATTERY_STATE_CHANGED, relatedEvents));
                    batteryTbmState = new KpiEventLookupState(enabled, gpsConfiguration, time, kpiEvents);
                    break;
                }
            }
        }
        if (batteryTbmState == null) {
            batteryTbmState = new KpiEventLookupState();
        }
        hashMap.put("tbm_manager_battery", batteryTbmState);
        // Provider configurations are built from licensedConfiguration and the shared survey
        // state, so they are also empty or disabled without a license.
        hashMap.put("provider_manager", this.serverConfigMerger.buildServiceConfigs(this.customerConfiguration, licensedConfiguration, this.agentSettings, this.featureToggles, kpiMapState, this.safeModeState));
        hashMap.put("applications_statistics_manager", buildApplicationStatistics(licensedConfiguration));
        // The disabled form passes false and true with -1 values. The enabled form passes true and
        // false with the interval, techno detail and usage duration from the hands free
        // parameters.
        hashMap.put("hands_free_detection_service", (!this.agentSettings.isDataCollectEnabled() || licensedConfiguration == null || licensedConfiguration.getConfiguration().getHandsFree() == null || !this.safeModeState.equals(safeModeState)) ? new HandsFreeConfig(false, true, -1, -1, -1) : new HandsFreeConfig(true, false, licensedConfiguration.getConfiguration().getHandsFree().getSlm().getHandsFreeParams().getInterval(), licensedConfiguration.getConfiguration().getHandsFree().getSlm().getHandsFreeParams().getTechnodetail(), licensedConfiguration.getConfiguration().getHandsFree().getSlm().getHandsFreeParams().getUsageDuration()));
        // Enabled only with data collection, the netstat SLM flag and the filter's
        // network_connectivity_manager key. Its GPS settings come from the netstat section's own
        // block.
        hashMap.put("network_connectivity_manager", (licensedConfiguration == null || licensedConfiguration.getConfiguration().getNetstat() == null || !this.safeModeState.equals(safeModeState)) ? new GpsLocationCondition(false, -1, new GpsConfiguration()) : new GpsLocationCondition(this.agentSettings.isDataCollectEnabled() && licensedConfiguration.getConfiguration().getNetstat().getSlm().isEnable() && this.featureToggles.allowsManager("network_connectivity_manager"), licensedConfiguration.getConfiguration().getCampaignid(), BaseConfigMerger.createGpsConfiguration(this.agentSettings, licensedConfiguration, licensedConfiguration.getConfiguration().getNetstat().getSlm().getGps())));
        hashMap.put("data_connection", buildDataConnection(licensedConfiguration));
        // The same ClusterState instance is stored under update_configuration_manager, so both
        // keys see any change made to it.
        hashMap.put("transition_detection_service", clusterState);
        hashMap.put("user_metrics_manager", buildUserMetrics(this.customerConfiguration));
        return hashMap;
    }

    /**
     * Returns 0 without a server configuration. It is used by the spooler states and by
     * buildConfig.
     */
    public int getGroupId() {
        if (this.serverConfiguration == null) {
            return 0;
        }
        return this.serverConfiguration.getConfiguration().getGroupId();
    }

    /**
     * Builds the snapshot: the license flag, version and campaign id (-1 without a configuration),
     * the portal and log URLs, the SMS enrichment status, the manager map, the cluster status and
     * the group id.
     */
    public ConfigSnapshot buildConfig() {
        boolean isLicenseActive2 = isLicenseActive2();
        if (this.serverConfiguration != null) {
            this.serverConfiguration.getConfiguration().getLicenseStateIdle();
        }
        ServerConfiguration serverConfiguration = this.serverConfiguration;
        long version = serverConfiguration == null ? -1L : serverConfiguration.getConfiguration().getVersion();
        ServerConfiguration serverConfiguration2 = this.serverConfiguration;
        int campaignid = serverConfiguration2 == null ? -1 : serverConfiguration2.getConfiguration().getCampaignid();
        ServerConfiguration serverConfiguration3 = this.serverConfiguration;
        if (serverConfiguration3 != null) {
            serverConfiguration3.getConfiguration().getInterval();
        } else if (this.agentSettings.isDataCollectEnabled()) {
            this.featureToggles.allowsManager("update_configuration_manager");
        }
        ServerConfiguration serverConfiguration4 = this.serverConfiguration;
        URL logurl = serverConfiguration4 == null ? null : serverConfiguration4.getConfiguration().getLogurl();
        // URL precedence: the server portal URL first, then the license server URL, then the
        // customer base URL. The log URL is the server's, or null without a configuration.
        UrlPair urlPair = (this.serverConfiguration == null || this.serverConfiguration.getConfiguration().getPortalurl() == null) ? this.portalUrlProvider.getServer() != null ? new UrlPair(this.portalUrlProvider.getServer(), logurl) : new UrlPair(this.customerConfiguration.getBaseUrl(), logurl) : new UrlPair(this.serverConfiguration.getConfiguration().getPortalurl(), logurl);
        buildGpsConfiguration();
        // SMS enrichment settings are used only with a configuration and safe mode DISABLED;
        // otherwise an empty ResultStatus is passed.
        ResultStatus resultStatus = (this.serverConfiguration == null || !this.safeModeState.equals(SafeModeState.DISABLED)) ? new ResultStatus() : new ResultStatus(this.serverConfiguration.getConfiguration().getSmsEnrichment().isEnable(), this.serverConfiguration.getConfiguration().getSmsEnrichment().getGateway());
        // The manager map is built afresh on each call.
        HashMap<String, Condition> buildManagerMap = buildManagerMap();
        ServerConfiguration serverConfiguration5 = this.serverConfiguration;
        if (serverConfiguration5 != null) {
            serverConfiguration5.getConfiguration().getPortalurl();
        }
        ServerConfiguration serverConfiguration6 = this.serverConfiguration;
        // Without a server configuration the snapshot reports MASTER, matching the fallback in the
        // cluster state.
        ClusterStatus clusterStatus = serverConfiguration6 == null ? ClusterStatus.MASTER : serverConfiguration6.getConfiguration().getClusterStatus();
        return new ConfigSnapshot(isLicenseActive2, version, campaignid, urlPair, resultStatus, buildManagerMap, clusterStatus, getGroupId());
    }
}
