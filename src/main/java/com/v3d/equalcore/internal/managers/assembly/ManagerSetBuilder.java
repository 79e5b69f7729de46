/*
 * Assembles a ConfigSnapshot that maps manager names to per-manager state objects. The inputs are
 * an optional server configuration, the user's device settings, customer defaults, a license and
 * the safe-mode state. The constructor keeps these inputs and creates helper builders for chained
 * scenarios, step configs, application statistics and tickets, all bound to the same server
 * configuration and user settings. getConfigurationSource fills the map one manager at a time, and
 * many entries fall back to disabled or default values when no server configuration is present or
 * safe mode is not DISABLED. Inherited mapper methods supply the endpoint, survey, provider,
 * questionnaire and statistics entries, and this class overrides the provider-list and
 * provider-enabled hooks.
 */
package com.v3d.equalcore.internal.managers.assembly;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.internal.configuration.customer.ClusterIdProvider;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.merger.full.TicketMerger;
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
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.configuration.mapping.ServerConfigurationMapper;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.scenario.chained.ApplicationStatisticsBuilder;
import com.v3d.equalcore.internal.scenario.chained.ChainedScenarioBuilder;
import com.v3d.equalcore.internal.settings.ResultStatus;
import com.v3d.equalcore.internal.settings.RoamingSettings;
import com.v3d.equalcore.internal.settings.SamplingSettings;
import com.v3d.equalcore.internal.settings.ServiceEnablement;
import com.v3d.equalcore.internal.settings.UrlPair;
import com.v3d.equalcore.internal.config.model.ActiveState;
import com.v3d.equalcore.internal.config.model.AgentState;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.config.model.DualFlagState;
import com.v3d.equalcore.internal.config.model.EnabledFlagState;
import com.v3d.equalcore.internal.config.model.EnabledState;
import com.v3d.equalcore.internal.config.model.EndpointState;
import com.v3d.equalcore.internal.config.model.FlagState;
import com.v3d.equalcore.internal.config.model.GpsState;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.config.model.NeverEqualState;
import com.v3d.equalcore.internal.config.model.NoopState;
import com.v3d.equalcore.internal.config.model.PassiveState;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.config.model.ScenarioState;
import com.v3d.equalcore.internal.config.model.SwitchState;
import com.v3d.equalcore.internal.config.model.ToggleState;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ManagerSetBuilder extends ServerConfigurationMapper {

    private final ChainedScenarioBuilder scenarioLoader;
    private final UserSettings deviceState;
    private final CustomerConfiguration customerSettings;
    private final ServerBoundContext stepBuilder;
    private final TicketMerger ticketMerger;
    /**
     * Passed both to chained scenario loading and to application statistics building, so one flag
     * drives both.
     */
    private final boolean collectionEnabled;
    private final ServerConfiguration serverConfiguration;
    private final ApplicationStatisticsBuilder surveyProvider;
    private final SafeModeState safeMode;
    /**
     * Used for endpoint building and by the ticket merger. When there is no server configuration,
     * its server URL is also the first choice of base URL for update_configuration_manager.
     */
    private final License portalUrlSource;

    /**
     * serverConfiguration may be null, and getConfigurationSource and getGroupId check for that.
     * safeMode is dereferenced through equals and must not be null, and customerSettings and
     * deviceState are dereferenced unconditionally.
     */
    public ManagerSetBuilder(CustomerConfiguration customerSettings, ServerConfiguration serverConfiguration, UserSettings deviceState, boolean collectionEnabled, SafeModeState safeMode, License portalUrlSource) {
        this.customerSettings = customerSettings;
        this.serverConfiguration = serverConfiguration;
        this.deviceState = deviceState;
        this.collectionEnabled = collectionEnabled;
        this.safeMode = safeMode;
        this.portalUrlSource = portalUrlSource;
        // The helpers are created once and kept in final fields, so they stay bound to the server
        // configuration and user settings given here for the builder's whole lifetime.
        this.scenarioLoader = new ChainedScenarioBuilder(serverConfiguration, deviceState);
        this.stepBuilder = new ServerBoundContext(serverConfiguration, deviceState);
        this.surveyProvider = new ApplicationStatisticsBuilder(customerSettings, serverConfiguration, deviceState);
        this.ticketMerger = new TicketMerger(serverConfiguration, deviceState, portalUrlSource);
    }



    /**
     * Wi-Fi mode always comes from the device state. A null server configuration gives the
     * defaults 100000 and 30. Otherwise both values are read from the configuration's KPI
     * notification size and time. Callers at the safe-mode and data-collection-off branches pass
     * null on purpose to get the defaults even when a server configuration exists.
     */
    private SamplingSettings createKpiConfig(ServerConfiguration serverConfig, UserSettings deviceState) {
        if (serverConfig == null) {
            return new SamplingSettings(deviceState.isWifiModeEnabled(), 100000, 30);
        }
        return new SamplingSettings(deviceState.isWifiModeEnabled(), serverConfig.getConfiguration().getKpinotificationsize(), serverConfig.getConfiguration().getKpinotificationtime() );
    }

    /**
     * Fills one state object per manager name in a fixed order and returns them together with the
     * agent license flag, version, campaign id, endpoint, SMS gateway settings, cluster status and
     * group id. The survey map is built once partway through and then reused by the provider,
     * survey, scenario and ticket entries, so it must be built before those entries.
     */
    @Override
    public ConfigSnapshot getConfigurationSource() {

        boolean agentState = false;
        EQLicenseStateIdle licenseStateIdle;
        long agentVersion;
        int agentCampaignId;
        boolean distilGatewayState = false;
        String distilGatewayHost;

        boolean geolocationState;
        long geolocationTimeout;
        int geoNotificationSize;
        boolean geoKpiEnabled;

        int bootInterval;

        int spoolerInterval;
        int charact;
        int maxsizeabsolute;
        int maxsizerelative;


        // A null value means no server configuration is available, and every branch below checks
        // it before dereferencing.
        ServerConfiguration serverConfig = serverConfiguration;
        if (serverConfig != null) {
            agentState = serverConfig.getConfiguration().getLicense().isLicenseActive();

        }

        licenseStateIdle = EQLicenseStateIdle.INACTIVE;
        if (serverConfig != null) {
            licenseStateIdle = serverConfig.getConfiguration().getLicenseStateIdle();
        }

        // Without a server configuration, version and campaign id are both reported as -1.
        agentVersion = serverConfig == null? -1: serverConfig.getConfiguration().getVersion();
        agentCampaignId = serverConfig == null? -1: serverConfig.getConfiguration().getCampaignid();

        // Values are read here but not used.
        if (serverConfig != null) {
            serverConfig.getConfiguration().getInterval();
        } else {
            deviceState.isDataCollectEnabled();
        }

        // The endpoint is built by the inherited mapper and does not depend on safe mode.
        UrlPair endpoint = buildEndpoint(serverConfiguration, portalUrlSource, customerSettings);

        if (serverConfig != null && safeMode.equals(SafeModeState.DISABLED)) {
            Gps gps = serverConfig.getConfiguration().getGps();
            if (gps.isEnable()) {
                deviceState.isLocationEnabled();
            }
            gps.getSearchtime();
            gps.getAccuracy();
            gps.getMode();
            gps.getLocationtype();
            if (gps.getLocationActivityType() != null) {
                gps.getLocationActivityType().isEnable();
            }
        }

        ResultStatus smsGatewayConfig;

        // SMS enrichment is read only with a server configuration and safe mode DISABLED.
        // Otherwise the no-argument ResultStatus is used.
        if (serverConfig != null && safeMode.equals(SafeModeState.DISABLED)) {
            distilGatewayState = serverConfig.getConfiguration().getSmsEnrichment().isEnable();
            distilGatewayHost = serverConfig.getConfiguration().getSmsEnrichment().getGateway();
            smsGatewayConfig = new ResultStatus(distilGatewayState, distilGatewayHost);

        } else {
            smsGatewayConfig = new ResultStatus();

        }

        // Raw map from manager name to heterogeneous state objects, so iteration order is not
        // defined and the key strings are the only link to each manager.
        HashMap conditions = new HashMap<>();

        EndpointState manager;

        // The debug manager's enabled flag follows data collection, and the log level and URL come
        // from the server. 14400 is passed as a fixed value in place of a server setting.
        if (serverConfig == null || !safeMode.equals(SafeModeState.DISABLED)) {
            manager = new EndpointState();
        } else {
            boolean enabled = deviceState.isDataCollectEnabled();
            int logLevel = serverConfig.getConfiguration().getLoglevel();
            URL logUrl = serverConfig.getConfiguration().getLogurl();
            manager = new EndpointState(enabled, 14400, logLevel, logUrl);
        }
        conditions.put("debug_manager", manager);

        GpsState condition;

        // The boot location must exist in the configuration before its interval and GPS block are
        // read. The enabled flag also needs both location and data collection switched on in the
        // device state, and the third argument is false in both branches.
        if (serverConfig == null || serverConfig.getConfiguration().getBoot() == null || serverConfig.getConfiguration().getBoot().getLocation() == null || !safeMode.equals(SafeModeState.DISABLED)) {
            condition = new GpsState(false, -1, false, new GpsConfiguration());
        } else {
            boolean enabled = serverConfig.getConfiguration().getBoot() != null && deviceState.isLocationEnabled() && deviceState.isDataCollectEnabled();
            bootInterval = serverConfig.getConfiguration().getBoot().getLocation().getInterval();
            // GPS settings for boot are derived from the device state, the server configuration
            // and the boot location's own GPS block.
            GpsConfiguration settings = DateFormatter.buildGpsConfiguration(deviceState, serverConfig, serverConfig.getConfiguration().getBoot().getLocation().getGps());
            condition = new GpsState(enabled, bootInterval, false, settings);
        }
        conditions.put("boot_manager", condition);

        RoamingConfigState settings;

        // Stays OFF and is used only by the two fallback branches. The active branch computes its
        // own roaming mode.
        RoamingMode roamingModeEnable = RoamingMode.OFF;

        // spooler_manager has three outcomes. With no configuration or safe mode active, it is
        // disabled with an interval of 15*60*1000 = 900000 and -1 limits. With data collection
        // off, it is disabled with -1 everywhere. Otherwise it is enabled with the server's
        // interval, expiration time and absolute and relative size limits.
        if (serverConfig == null || !safeMode.equals(SafeModeState.DISABLED)) {

            SamplingSettings ticketsConfig = createKpiConfig(null, deviceState);
            RoamingSettings geolocationConfig = new RoamingSettings();

            Integer groupId = getGroupId();
            settings = new RoamingConfigState(false, 15*60*1000, -1, -1, -1, ticketsConfig, geolocationConfig, roamingModeEnable, groupId);
        } else {
            if (!deviceState.isDataCollectEnabled()) {

                SamplingSettings ticketsConfig = createKpiConfig(null, deviceState);
                RoamingSettings geolocationConfig = new RoamingSettings();
                Integer groupId = getGroupId();
                settings = new RoamingConfigState(false, -1, -1, -1, -1, ticketsConfig, geolocationConfig, roamingModeEnable, groupId);

            } else {
                // The spooler and spooler-limit sections are dereferenced without null checks in
                // this branch.
                spoolerInterval = serverConfig.getConfiguration().getSpooler().getInterval();
                charact = serverConfig.getConfiguration().getSpoolerLimit().getExpirationtime();
                maxsizeabsolute = serverConfig.getConfiguration().getSpoolerLimit().getMaxsizeabsolute();
                maxsizerelative = serverConfig.getConfiguration().getSpoolerLimit().getMaxsizerelative();

                SamplingSettings ticketsConfig = createKpiConfig(serverConfig, deviceState);

                RoamingSettings geolocationConfig;
                // Without geocoding, default RoamingSettings are used. Otherwise geocoding is
                // enabled only if both the server flag and device location are on, the KPI flag
                // comes from the sampling settings, and the notification size is taken from the
                // spooler interval.
                if (serverConfig.getConfiguration().getGps().getGeocoding() == null) {
                    geolocationConfig = new RoamingSettings();
                } else {
                    geolocationState = serverConfig.getConfiguration().getGps().getGeocoding().isEnable() && deviceState.isLocationEnabled();
                    geolocationTimeout = serverConfig.getConfiguration().getGps().getGeocoding().getTimeout();
                    geoKpiEnabled = createKpiConfig(serverConfig, deviceState).isEnabled();
                    geoNotificationSize = serverConfig.getConfiguration().getSpooler().getInterval();
                    RoamingMode roamingMode = RoamingMode.OFF;
                    // The server's custom roaming threshold applies only when the user allows data
                    // collection while roaming, and otherwise the mode is OFF. The same rule is
                    // repeated for the spooler, comlink, cluster and scenario entries.
                    if (deviceState.isDataCollectInRoamingEnabled()){
                        roamingMode = serverConfig.getDataCollectInRoamingWithCustomThreshold();
                    }
                    geolocationConfig = new RoamingSettings(geolocationState, geolocationTimeout, geoKpiEnabled, geoNotificationSize, roamingMode);
                }
                RoamingMode roamingMode = RoamingMode.OFF;
                if (deviceState.isDataCollectInRoamingEnabled()){
                    roamingMode = serverConfig.getDataCollectInRoamingWithCustomThreshold();
                }

                Integer groupId = getGroupId();
                settings = new RoamingConfigState(true, spoolerInterval, charact, maxsizeabsolute, maxsizerelative, ticketsConfig, geolocationConfig, roamingMode, groupId);
            }

        }
        conditions.put("spooler_manager", settings);
        // These entries use fixed states that do not depend on any input.
        conditions.put("device_information_manager", new ActiveState());
        conditions.put("dao_manager", new NoopState());
        conditions.put("coupon_manager", new PassiveState());

        conditions.put("results_manager", new FlagState(true));
        conditions.put("alerting_manager", new NeverEqualState());
        conditions.put("user_interface_data_manager", new EnabledState(true));
        conditions.put("data_connectivity_manager", new EnabledFlagState(false));

        AgentState agentCondition;

        // In the fallback, the license idle state is reset to INACTIVE and the folder comes from
        // customer settings. Numeric fields are -1 and the DQA URL is null.
        if (serverConfig == null || !safeMode.equals(SafeModeState.DISABLED)) {
            licenseStateIdle = EQLicenseStateIdle.INACTIVE;


            final String defaultUrl = customerSettings.getFolder();
            String folder = defaultUrl;

            ClusterIdProvider clusterId = customerSettings.getClusterIdProvider();
            ServiceEnablement service = new ServiceEnablement();

            agentCondition = new AgentState(false, -1, -1, -1, false, licenseStateIdle, folder, -1, null, false, RoamingMode.OFF, service);
        }else {
            Configuration agent = serverConfig.getConfiguration();
            boolean batteryThreshold = agent.getBatteryProtection().isEnable();
            int batteryLevel = agent.getBatteryProtection().getThreshold();
            long connectivityVersion = agent.getVersion();
            int connectivityCampaign = agent.getCampaignid();
            boolean connectivityState = agent.getLicense().isLicenseActive();
            licenseStateIdle = agent.getLicenseStateIdle();
            // The DQA type from the server wins, and the customer folder is used only when it is
            // null.
            String dqa = agent.getDqatype() != null ? agent.getDqatype() : customerSettings.getFolder();

            int dqaVersion = agent.getDqalastversion();
            URL dqaeventsendpoint = agent.getDqaurl();
            boolean gpsEnabled = agent.getGps().isEnable();
            RoamingMode isAppEnabledInRoamingMode = agent.getDataCollect().getRoamingMode();

            ClusterIdProvider clusterId = customerSettings.getClusterIdProvider();
            // ServiceEnablement is built from the server's agent configuration here, while the
            // fallback uses the no-argument form.
            ServiceEnablement service = new ServiceEnablement(agent);

            agentCondition = new AgentState(batteryThreshold, batteryLevel, connectivityVersion, connectivityCampaign, connectivityState, licenseStateIdle, dqa, dqaVersion, dqaeventsendpoint, gpsEnabled, isAppEnabledInRoamingMode, service);
        }

        conditions.put("agent_info_manager", agentCondition);

        // Depends only on the customer's HTTP encryption and KPI compression flags, not on the
        // server configuration or safe mode.
        DualFlagState status = new DualFlagState(customerSettings.isHttpEncryption(), customerSettings.isKpiCompression());
        conditions.put("agent_settings_manager", status);
        conditions.put("permission_manager", new ToggleState(deviceState.isDataCollectEnabled()));

        ClusterState configuration;

        // Unlike most entries, this one branches only on whether a server configuration exists,
        // not on safe mode. Without one, refresh is 3600, transitions are empty, version and
        // campaign are -1, the log level is 5, status is MASTER and the group is 0.
        if (serverConfig == null) {

            String folder;

            folder = customerSettings.getFolder();

            URL baseUrl = portalUrlSource.getServer() != null ? portalUrlSource.getServer() : customerSettings.getBaseUrl();

            ArrayList<EntryGroup> transitions = new ArrayList<>();
            int refreshInterval = 3600;
            configuration = new ClusterState(deviceState.isDataCollectEnabled(), refreshInterval, folder, baseUrl, transitions, -1, -1, 5, false, false, deviceState.isWifiModeEnabled(), ClusterStatus.MASTER, RoamingMode.OFF, 0, customerSettings.getConfigurationVersion());
        } else {
            // Folder and base URL each fall back to customer settings when the server value is
            // null.
            String folder = serverConfig.getConfiguration().getDqatype() == null ? customerSettings.getFolder() : serverConfig.getConfiguration().getDqatype();

            URL baseUrl = serverConfig.getConfiguration().getPortalurl() == null ? customerSettings.getBaseUrl() : serverConfig.getConfiguration().getPortalurl();
            int refreshInterval = serverConfig.getConfiguration().getInterval();
            List<EntryGroup> transitions = ServerConfigurationMapper.toTransitionList(serverConfig.getConfiguration().getTransitions());
            configuration = new ClusterState(deviceState.isDataCollectEnabled(), refreshInterval, folder, baseUrl, transitions, serverConfig.getConfiguration().getVersion(), serverConfig.getConfiguration().getCampaignid(), serverConfig.getConfiguration().getLoglevel(), serverConfig.getConfiguration().getLicense().isLicenseActive(), serverConfig.getConfiguration().isConfurlforcehttp(), deviceState.isWifiModeEnabled(), getClusterStatus(serverConfig), deviceState.isDataCollectInRoamingEnabled()?serverConfig.getDataCollectInRoamingWithCustomThreshold():RoamingMode.OFF, serverConfig.getConfiguration().getGroupId(), customerSettings.getConfigurationVersion());
        }

        conditions.put("update_configuration_manager", configuration);



        // This is true only when safe mode is DISABLED, matching the safe-mode test the other
        // managers use.
        SwitchState bestThoroughputAvailableCondition = new SwitchState(deviceState.isDataCollectEnabled() && customerSettings.isBestUserTechno() && safeMode.equals(SafeModeState.DISABLED));
        conditions.put("user_metrics_manager", bestThoroughputAvailableCondition);

        // The same ClusterState instance is registered under two keys, so both managers receive
        // one shared object.
        conditions.put("transition_detection_service", configuration);
        // Built once here and reused for provider_manager, survey_manager, survey lookup in
        // chained tests and the ticket configuration.
        KpiMapState spoolers = buildSurveys(serverConfig, safeMode);
        // The provider state is built with a null protection filter. isProviderEnabled below
        // ignores its filter argument.
        conditions.put("provider_manager", buildSafeModeConfig(customerSettings, serverConfig, deviceState, null, spoolers, safeMode));


        RoamingCondition groups;
        // The comlink active flag needs a positive interval, data collection and comlink all on,
        // while the feature flag is the comlink setting alone. For example, an interval of 0 with
        // comlink on gives active false and feature true.
        if (serverConfig == null || !safeMode.equals(SafeModeState.DISABLED)) {
            groups = new RoamingCondition(false, false, 0, false, RoamingMode.OFF);
        } else {
            boolean setting = serverConfig.getConfiguration().getComlink().getInterval() > 0 && deviceState.isDataCollectEnabled() && deviceState.isComlinkEnabled();
            boolean feature = deviceState.isComlinkEnabled();
            int entry = serverConfig.getConfiguration().getComlink().getInterval();
            boolean imei = deviceState.isWifiModeEnabled();
            RoamingMode imsi = RoamingMode.OFF;
            if (deviceState.isDataCollectInRoamingEnabled()){
                imsi = serverConfig.getDataCollectInRoamingWithCustomThreshold();
            }
            groups = new RoamingCondition(setting, feature, entry, imei, imsi);
        }
        conditions.put("comlink_manager", groups);
        conditions.put("survey_manager", spoolers);

        // With roaming allowed but no server configuration, scenarios use WIFI_ONLY rather than
        // OFF.
        RoamingMode roamingModeScenario = RoamingMode.OFF;
        if (deviceState.isDataCollectInRoamingEnabled()){
            if (serverConfig != null) {
                roamingModeScenario = serverConfig.getDataCollectInRoamingWithCustomThreshold();
            } else {
                roamingModeScenario =  RoamingMode.WIFI_ONLY;
            }
        }
        // The scenario manager's enabled flag is gated here, but both scenario maps are still
        // built and passed regardless of it.
        boolean isScenarioEnabled = deviceState.isDataCollectEnabled() && safeMode.equals(SafeModeState.DISABLED);
        deviceState.isWifiModeEnabled();
        LinkedHashMap<Integer, ScenarioConfig> mapScenario = scenarioLoader.getChainedScenarios(serverConfig, deviceState, null,collectionEnabled);
        // Keys are consecutive indices from 0 in insertion order, with chained tests first and
        // then field tests. For example, chained tests whose steps are null, A and B give keys 0
        // and 1, and the first field test gets key 2.
        LinkedHashMap<Integer, ScenarioConfig> chainedScenarios = new LinkedHashMap<>();
        if (serverConfig != null) {
            int index = 0;
            if (serverConfig.getConfiguration().getChainedTests() != null) {
                // The OCM section is dereferenced whenever chained tests are present.
                for (OcmChainedtestScenario scenario : serverConfig.getConfiguration().getChainedTests().getOcm().getOcmChainedtestScenario()) {
                    ScenarioConfig scenarioConfig;
                    if (scenario.getSteps() == null) {
                        scenarioConfig = null;
                    } else {
                        CellRecord survey;
                        if (scenario.getSurveyTest() != null) {
                            // The survey is looked up by the survey test id in the survey map
                            // built above. The result may be null, and that is handled below.
                            survey = spoolers.getSurvey(scenario.getSurveyTest().getId());
                        } else {
                            survey = null;
                        }
                        ArrayList<StepConfig> steps = stepBuilder.buildStepConfigs(serverConfig, deviceState, scenario.getGps(), scenario.getSteps().getSteps(), new ArrayList<>(), new ArrayList<>(), true);
                        // A spooler step is added only for spool mode 1 and at least one built
                        // step. For example, steps [X, Pause] become [X, Spooler, Pause], and [X]
                        // becomes [X, Spooler].
                        if (steps.size() > 0 && scenario.getSpoolmode() == 1) {
                            StepConfig lastStep = steps.get(steps.size() - 1);
                            RoamingMode spoolRoamingMode = serverConfig.getDataCollectInRoamingWithCustomThreshold();
                            // The spooler step goes before a trailing pause step.
                            if (lastStep instanceof PauseStepConfig) {
                                steps.add(steps.size() - 1, new SpoolerStepConfig(spoolRoamingMode));
                            } else {
                                steps.add(new SpoolerStepConfig(spoolRoamingMode));
                            }
                        }
                        int iteration = scenario.getIteration();
                        int duration = scenario.getDuration();
                        // Spooling is marked disabled whenever OCM sync is off in the device
                        // state.
                        boolean spoolingDisabled = !deviceState.isOcmSyncEnabled();
                        CellRecord scenarioSurvey;
                        // The survey is rebuilt group by group and cell by cell into new objects,
                        // so the scenario's copy does not share group maps or cell objects with
                        // the survey map. Its mode comes from the scenario instead of the
                        // looked-up survey.
                        if (survey != null) {
                            int surveyMode = scenario.getSurveymode();
                            HashMap questions = new HashMap<>();
                            for (Map.Entry<Integer, CellGroup> entry : survey.getGroups().entrySet()) {
                                ArrayList<NeighbourCell> answers = new ArrayList<>();
                                for (NeighbourCell answer : entry.getValue().getCells()) {
                                    answers.add(new NeighbourCell(answer.getCellId(), answer.getLabel(), answer.isActive(), answer.getLac(), answer.getSignal(), answer.getTag()));
                                }
                                questions.put(entry.getKey(), new CellGroup(entry.getValue().getGroupId(), entry.getValue().getName(), answers));
                            }
                            scenarioSurvey = new CellRecord(survey.getCellId(), survey.getName(), survey.getLabel(), survey.getLac(), survey.getSignal(), surveyMode, questions);
                        } else {
                            scenarioSurvey = null;
                        }
                        // When OCM sync is off, every spooler step is removed from a copy of the
                        // list, including the one just inserted and any produced by the step
                        // builder. The original steps list is left as built.
                        boolean skipSpoolerSteps = !deviceState.isOcmSyncEnabled();
                        ArrayList<StepConfig> filteredSteps = new ArrayList<>(steps);
                        Iterator<StepConfig> iterator = filteredSteps.iterator();
                        while (iterator.hasNext()) {
                            StepConfig step = iterator.next();
                            if (skipSpoolerSteps && step instanceof SpoolerStepConfig) {
                                iterator.remove();
                            }
                        }
                        // Chained scenarios take their duration, survey and spooling flag from the
                        // scenario and end with type 0. Field tests below use -1 duration,
                        // spooling not disabled, no survey, no spooler filtering and type 1.
                        scenarioConfig = new ScenarioConfig(-1, true, iteration, true, duration, spoolingDisabled, scenarioSurvey, filteredSteps, new AdaptiveTimerConfig(), new RandomTimerConfig(false, 0), new ArrayList<ScenarioTag>(), scenario.getLabel(), 0);
                    }
                    // Scenarios without steps yield null and do not consume an index, so the keys
                    // stay consecutive.
                    if (scenarioConfig != null) {
                        chainedScenarios.put(index, scenarioConfig);
                        index++;
                    }
                }
            }
            if (serverConfig.getConfiguration().getFieldTests() != null) {
                for (OcmFieldtestScenario scenario : serverConfig.getConfiguration().getFieldTests().getOcm().getOcmFieldtestScenario()) {
                    // Field test scenarios without steps are skipped the same way chained tests
                    // are.
                    if (scenario.getSteps() == null) {
                        continue;
                    }
                    int iteration = scenario.getIteration();
                    ArrayList<StepConfig> steps = stepBuilder.buildStepConfigs(serverConfig, deviceState, scenario.getGps(), scenario.getSteps().getSteps(), new ArrayList<>(), new ArrayList<>(), true);
                    chainedScenarios.put(index, new ScenarioConfig(-1, true, iteration, true, -1, false, null, steps, new AdaptiveTimerConfig(), new RandomTimerConfig(false, 0), new ArrayList<ScenarioTag>(), scenario.getLabel(), 1));
                    index++;
                }
            }
        }
        conditions.put("scenario_manager", new ScenarioState(isScenarioEnabled, roamingModeScenario,mapScenario,chainedScenarios));
        conditions.put("event_questionnaire_manager", buildEventQuestionnaires(serverConfig, deviceState, null, safeMode));
        // The ticket configuration is built with a null first argument and the shared survey map.
        // When the merger returns null, the ticket_manager key is left out of the map entirely.
        TicketSettings tm = ticketMerger.createTicketConfiguration(null, safeMode, spoolers);
        if(tm != null){
            conditions.put("ticket_manager", tm);
        }
        conditions.put("applications_statistics_manager", buildApplicationStatistics(serverConfig, deviceState, null, safeMode));


        if(serverConfiguration != null){
            serverConfiguration.getConfiguration().getPortalurl();
        }
        // Cluster status comes from the inherited mapper, and the group id is 0 when there is no
        // server configuration.
        ClusterStatus clusterStatus = getClusterStatus(serverConfiguration);
        int groupId = getGroupId();



        return new ConfigSnapshot(agentState,agentVersion,agentCampaignId,endpoint,smsGatewayConfig,conditions,clusterStatus,groupId);

    }

    /**
     * The base class's providers come first, and the application statistics states from the
     * statistics builder are appended after them in that order.
     */
    @Override
    protected ArrayList<State> buildProviderList(CustomerConfiguration customerSettings, ServerConfiguration serverConfig, UserSettings deviceState, ProtectionFilter protectionFilter, KpiMapState surveys) {
        ArrayList<State> activeProviders = super.buildProviderList(customerSettings, serverConfig, deviceState, protectionFilter, surveys);
        activeProviders.addAll(surveyProvider.buildStatistics( collectionEnabled));
        return activeProviders;
    }

    /**
     * Returns 0 when no server configuration exists, otherwise the server's group id. It feeds the
     * spooler state and the returned snapshot.
     */
    public int getGroupId() {
        if(serverConfiguration == null){
            return 0;
        } else {
            return serverConfiguration.getConfiguration().getGroupId();
        }
    }

    /**
     * Reports every provider class as enabled, whatever the filter and class passed in.
     */
    @Override
    protected boolean isProviderEnabled(ProtectionFilter protectionFilter, Class<? extends KpiProvider> providerClass){
        return true;
    }
}
