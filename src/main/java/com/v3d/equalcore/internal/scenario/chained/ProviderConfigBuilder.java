/*
 * Assembles a ConfigSnapshot for the agent: a map from manager-name strings to State objects,
 * together with license state, configuration version, campaign id, endpoint, result status,
 * cluster status and group id. Each map entry is built from the server configuration, the user
 * settings and the customer configuration. Most entries fall back to fixed defaults when the
 * server configuration is null or the safe-mode state is anything other than DISABLED. After the
 * license check, the later managers see a filtered configuration that can be null. The constructor
 * creates three helper builders that share the same server configuration and user settings. The
 * provider-list override appends the application-statistics states after the inherited list.
 */
package com.v3d.equalcore.internal.scenario.chained;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.configuration.mapping.ServerConfigurationMapper;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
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
import com.v3d.equalcore.internal.config.model.HandsFreeConfig;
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
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.merger.full.TicketMerger;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.slm.handsfree.HandsFreeParams;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;


import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ProviderConfigBuilder extends ServerConfigurationMapper {
    private final CustomerConfiguration customerConfig;
    private final ProtectionFilter featureChecker;
    private final ChainedScenarioBuilder spoolerBuilder;
    private final UserSettings stateProvider;
    private final ServerConfiguration serverConfig;
    private final SafeModeState safeModeState;

    /**
     * Despite its type, this is used for its getServer() value as a portal URL fallback, and is
     * handed to the endpoint and ticket builders.
     */
    private final License urlProvider;
    /**
     * Gates hands-free detection. It is also passed to the chained-scenario builder and to the
     * application-statistics flags.
     */
    private final boolean collectionEnabled;
    private final ApplicationStatisticsBuilder applicationStatisticsBuilder;
    private final TicketMerger ticketBuilder;

    /**
     * The three helper builders are created once here from the same configuration objects. Every
     * snapshot built later therefore reflects the configuration given at construction time.
     */
    public ProviderConfigBuilder(CustomerConfiguration customerConfig, ServerConfiguration serverConfig, UserSettings stateProvider,
                                 boolean collectionEnabled, ProtectionFilter featureChecker, SafeModeState safeModeState, License urlProvider) {
        this.customerConfig = customerConfig;
        this.serverConfig = serverConfig;

        this.stateProvider = stateProvider;

        this.collectionEnabled = collectionEnabled;
        this.featureChecker = featureChecker;
        this.safeModeState = safeModeState;
        this.urlProvider = urlProvider;
        this.spoolerBuilder = new ChainedScenarioBuilder(serverConfig, stateProvider);
        this.applicationStatisticsBuilder = new ApplicationStatisticsBuilder(customerConfig, serverConfig, stateProvider);
        this.ticketBuilder = new TicketMerger(serverConfig, stateProvider, urlProvider);
    }

    /**
     * Wi-Fi mode always comes from the user settings. Only the size and time come from the server,
     * and they fall back to 100000 and 30 when null is passed. Some callers pass null on purpose,
     * even when a server configuration exists, to get these defaults.
     */
    private SamplingSettings createKpiNotifier(ServerConfiguration serverConfig, UserSettings stateProvider) {
        if (serverConfig == null) {
            return new SamplingSettings(stateProvider.isWifiModeEnabled(), 100000, 30);
        }
        return new SamplingSettings(stateProvider.isWifiModeEnabled(), serverConfig.getConfiguration().getKpinotificationsize(), serverConfig.getConfiguration().getKpinotificationtime());
    }

    /**
     * Returns false when there is no server configuration; otherwise it returns the server's
     * license flag.
     */
    private boolean isLicenseActive() {
        return (this.serverConfig == null || !this.serverConfig.getConfiguration().getLicense().isLicenseActive()) ? false : true;
    }

    /**
     * Entries are put into an untyped HashMap, so their insertion order is not kept. Safe mode
     * counts as off only for SafeModeState.DISABLED; any other value takes the default branch of
     * each gated entry.
     */
    @Override
    public ConfigSnapshot getConfigurationSource() {
        boolean isCollectEnabled;
        int gpsInterval;

        boolean isLicenseActive = isLicenseActive();
        if (this.serverConfig != null) {
            this.serverConfig.getConfiguration().getLicenseStateIdle();
        }
        // Both values use -1 as the marker for no server configuration, and both are passed
        // unchanged into the returned snapshot.
        long configVersion = this.serverConfig == null ? -1 : this.serverConfig.getConfiguration().getVersion();
        int campaignid = this.serverConfig == null ? -1 : this.serverConfig.getConfiguration().getCampaignid();
        if (this.serverConfig != null) {
            this.serverConfig.getConfiguration().getInterval();
        } else {
            this.stateProvider.isDataCollectEnabled();
        }
        UrlPair endpoint = buildEndpoint(this.serverConfig, this.urlProvider, this.customerConfig);
        if (this.serverConfig != null && this.safeModeState.equals(SafeModeState.DISABLED)) {
            Gps gps = this.serverConfig.getConfiguration().getGps();
            boolean gpsEnabled = gps.isEnable();
            if (gpsEnabled) {
                this.stateProvider.isLocationEnabled();
            }
            gps.getSearchtime();
            gps.getAccuracy();
            gps.getMode();

            gps.getLocationtype();
            if (gps.getLocationActivityType() != null) {
                gps.getLocationActivityType().isEnable();
            }
        }
        ResultStatus resultStatus;
        // With no server configuration or with safe mode active, the result status is
        // default-constructed. Otherwise it carries the server's SMS-enrichment flag and gateway.
        if (this.serverConfig == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            resultStatus = new ResultStatus();
        } else {
            boolean gatewayEnabled = this.serverConfig.getConfiguration().getSmsEnrichment().isEnable();
            String gate = this.serverConfig.getConfiguration().getSmsEnrichment().getGateway();
            resultStatus = new ResultStatus(gatewayEnabled, gate);
        }
        HashMap providers = new HashMap<>();
        EndpointState debugManager;
        // The collection flag reflects the user's data-collect setting. The 14400 value is fixed
        // here, while the log level and log URL come from the server.
        if (this.serverConfig != null && this.safeModeState.equals(SafeModeState.DISABLED)) {
            isCollectEnabled = this.stateProvider.isDataCollectEnabled();
            int loglevel = this.serverConfig.getConfiguration().getLoglevel();
            URL logUrl = this.serverConfig.getConfiguration().getLogurl();
            debugManager = new EndpointState(isCollectEnabled, 14400, loglevel, logUrl);
        } else {
            debugManager = new EndpointState();
        }
        providers.put("debug_manager", debugManager);

        GpsState gpsState;
        // A missing boot section, a missing boot location or active safe mode all lead to a
        // disabled GPS state with interval -1 and a default GpsConfiguration.
        if (this.serverConfig == null || this.serverConfig.getConfiguration().getBoot() == null || this.serverConfig.getConfiguration().getBoot().getLocation() == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            GpsConfiguration gpsConfiguration = new GpsConfiguration();

            gpsState = new GpsState(false, -1, false, gpsConfiguration);
        } else {
            // Location collection needs both location permission and data collection enabled in
            // the user settings. The getBoot() check always holds here because the branch
            // condition already required it.
            isCollectEnabled = this.serverConfig.getConfiguration().getBoot() != null && this.stateProvider.isLocationEnabled() && this.stateProvider.isDataCollectEnabled();
            gpsInterval = this.serverConfig.getConfiguration().getBoot().getLocation().getInterval();
            GpsConfiguration gpsConfiguration = DateFormatter.buildGpsConfiguration(this.stateProvider, this.serverConfig, this.serverConfig.getConfiguration().getBoot().getLocation().getGps());
            gpsState = new GpsState(isCollectEnabled, gpsInterval, false, gpsConfiguration);
        }
        providers.put("boot_manager", gpsState);

        RoamingMode roamingMode = RoamingMode.OFF;
        RoamingConfigState spoolerState;
        // There are three cases. No configuration or safe mode gives a disabled spooler with
        // interval 900000. Data collection switched off gives a disabled spooler with interval -1.
        // Otherwise the spooler interval and limits come from the server. Both disabled cases call
        // createKpiNotifier with null, so they use the 100000/30 notifier defaults.
        if (this.serverConfig == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            SamplingSettings notifier = createKpiNotifier(null, this.stateProvider);
            RoamingSettings roamingSettings = new RoamingSettings();
            int notifierGroupId = getGroupId();
            spoolerState = new RoamingConfigState(false, 900000, -1, -1, -1, notifier, roamingSettings, roamingMode, notifierGroupId);

        } else if (!this.stateProvider.isDataCollectEnabled()) {
            SamplingSettings notifier = createKpiNotifier(null, this.stateProvider);
            RoamingSettings roamingSettings = new RoamingSettings();
            int notifierGroupId = getGroupId();
            spoolerState = new RoamingConfigState(false, -1, -1, -1, -1, notifier, roamingSettings, roamingMode, notifierGroupId);
        } else {
            isCollectEnabled = true;
            int interval = this.serverConfig.getConfiguration().getSpooler().getInterval();
            int expiration = this.serverConfig.getConfiguration().getSpoolerLimit().getExpirationtime();
            int maxSizeAbs = this.serverConfig.getConfiguration().getSpoolerLimit().getMaxsizeabsolute();
            int maxSizeRel = this.serverConfig.getConfiguration().getSpoolerLimit().getMaxsizerelative();

            SamplingSettings notifier = createKpiNotifier(this.serverConfig, this.stateProvider);
            RoamingSettings roamingSettings;
            // Without a geocoding section the roaming settings are default-constructed; otherwise
            // they are built from the geocoding timeout, the spooler interval and the roaming
            // mode.
            if (this.serverConfig.getConfiguration().getGps().getGeocoding() == null) {
                roamingSettings = new RoamingSettings();
            } else {
                // Geocoding is enabled only if the server enables it and the user allows location.
                boolean geomConfigEnabled = this.serverConfig.getConfiguration().getGps().getGeocoding().isEnable() && this.stateProvider.isLocationEnabled();
                long geomConfigTimeout = this.serverConfig.getConfiguration().getGps().getGeocoding().getTimeout();
                boolean isNotifyOnSending = createKpiNotifier(this.serverConfig, this.stateProvider).isEnabled();
                int spoolerInterval = this.serverConfig.getConfiguration().getSpooler().getInterval();
                RoamingMode geoRoamingMode = roamingMode;
                // The roaming mode stays OFF unless the user allows data collection while roaming,
                // in which case the server's custom-threshold mode is used. The same rule is
                // repeated for the spooler, the cluster state and comlink.
                if (this.stateProvider.isDataCollectInRoamingEnabled()) {
                    geoRoamingMode = this.serverConfig.getDataCollectInRoamingWithCustomThreshold();
                }
                roamingSettings = new RoamingSettings(geomConfigEnabled, geomConfigTimeout, isNotifyOnSending, spoolerInterval, geoRoamingMode);
            }
            RoamingMode spoolerRoamingMode = roamingMode;
            if (this.stateProvider.isDataCollectInRoamingEnabled()) {
                spoolerRoamingMode = this.serverConfig.getDataCollectInRoamingWithCustomThreshold();
            }
            int spoolerGroupId = getGroupId();
            spoolerState = new RoamingConfigState(isCollectEnabled, interval, expiration, maxSizeAbs, maxSizeRel, notifier, roamingSettings, spoolerRoamingMode, spoolerGroupId);
        }
        providers.put("spooler_manager", spoolerState);

        // These seven entries are fixed. They do not depend on the server configuration, safe mode
        // or user settings.
        providers.put("device_information_manager", new ActiveState());
        providers.put("dao_manager", new NoopState());
        providers.put("coupon_manager", new PassiveState());
        providers.put("results_manager", new FlagState(true));
        providers.put("alerting_manager", new NeverEqualState());
        providers.put("user_interface_data_manager", new EnabledState(true));
        providers.put("data_connectivity_manager", new EnabledFlagState(false));

        AgentState agentManagerState;
        // In the default agent state every numeric field is -1, the license idle state is
        // INACTIVE, the DQA type is the customer folder and the service enablement is
        // default-constructed.
        if (this.serverConfig == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            EQLicenseStateIdle licenseStateIdleInactive = EQLicenseStateIdle.INACTIVE;
            String baseDqaType = this.customerConfig.getFolder();
            this.customerConfig.getClusterIdProvider();

            ServiceEnablement enablement = new ServiceEnablement();
            agentManagerState = new AgentState(false, -1, -1L, -1, false, licenseStateIdleInactive, baseDqaType, -1, null, false, RoamingMode.OFF, enablement);
        } else {
            boolean isBatteryProtectionEnable = this.serverConfig.getConfiguration().getBatteryProtection().isEnable();
            int batteryThreshold = this.serverConfig.getConfiguration().getBatteryProtection().getThreshold();
            long configVersion2 = this.serverConfig.getConfiguration().getVersion();
            int campaignId2 = this.serverConfig.getConfiguration().getCampaignid();
            boolean isLicenseActive2 = this.serverConfig.getConfiguration().getLicense().isLicenseActive();
            EQLicenseStateIdle licenseStateIdle2 = this.serverConfig.getConfiguration().getLicenseStateIdle();
            // A null server DQA type falls back to the customer configuration's folder; the same
            // fallback is used for the cluster state.
            String dqaType = this.serverConfig.getConfiguration().getDqatype() == null ? this.customerConfig.getFolder() : this.serverConfig.getConfiguration().getDqatype();
            int dqaVersion = this.serverConfig.getConfiguration().getDqalastversion();
            URL dqaUrl = this.serverConfig.getConfiguration().getDqaurl();
            boolean gpsEnabled = this.serverConfig.getConfiguration().getGps().isEnable();
            RoamingMode roamingConfig = this.serverConfig.getConfiguration().getDataCollect().getRoamingMode();
            this.customerConfig.getClusterIdProvider();

            agentManagerState = new AgentState(isBatteryProtectionEnable, batteryThreshold, configVersion2, campaignId2, isLicenseActive2, licenseStateIdle2, dqaType, dqaVersion, dqaUrl, gpsEnabled, roamingConfig, new ServiceEnablement(this.serverConfig.getConfiguration()));
        }
        providers.put("agent_info_manager", agentManagerState);

        boolean isEnableHttps = this.customerConfig.isHttpEncryption();
        boolean jsonZip = this.customerConfig.isKpiCompression();
        // HTTPS and KPI compression come only from the customer configuration, so this entry is
        // the same whether or not a server configuration is present.
        providers.put("agent_settings_manager", new DualFlagState(isEnableHttps, jsonZip));

        providers.put("permission_manager", new ToggleState(this.stateProvider.isDataCollectEnabled()));

        ClusterState triggerState;
        // Unlike most entries, the cluster state is not gated by safe mode. Only the presence of
        // the server configuration decides which branch is taken.
        boolean configDataCollect = this.stateProvider.isDataCollectEnabled();
        if (this.serverConfig == null) {
            String folder = this.customerConfig.getFolder();
            // The license's server URL is preferred, and the customer base URL is used when it is
            // null. The other defaults are an empty transition list, interval 3600, version -1,
            // campaign -1, log level 5, MASTER status and group id 0.
            URL portalUrl = this.urlProvider.getServer() != null ? this.urlProvider.getServer() : this.customerConfig.getBaseUrl();
            List<EntryGroup> transitionList = new ArrayList<>();
            boolean wifiMode = this.stateProvider.isWifiModeEnabled();
            ClusterStatus clusterStatus = ClusterStatus.MASTER;
            int confVersion = this.customerConfig.getConfigurationVersion();
            triggerState = new ClusterState(configDataCollect, 3600, folder, portalUrl, transitionList, -1L, -1, 5, false, false, wifiMode, clusterStatus, roamingMode, 0, confVersion);
        } else {
            String baseDqaType = this.serverConfig.getConfiguration().getDqatype() == null ? this.customerConfig.getFolder() : this.serverConfig.getConfiguration().getDqatype();
            // A null portal URL from the server falls back to the customer base URL.
            URL baseUrl = this.serverConfig.getConfiguration().getPortalurl() == null ? this.customerConfig.getBaseUrl() : this.serverConfig.getConfiguration().getPortalurl();
            gpsInterval = this.serverConfig.getConfiguration().getInterval();
            List<EntryGroup> transititionList = toTransitionList(this.serverConfig.getConfiguration().getTransitions());
            long versionValue = this.serverConfig.getConfiguration().getVersion();
            int campaignIdValue = this.serverConfig.getConfiguration().getCampaignid();
            int logLevel = this.serverConfig.getConfiguration().getLoglevel();
            boolean licenseActive3 = this.serverConfig.getConfiguration().getLicense().isLicenseActive();
            boolean confUrlForceHttp = this.serverConfig.getConfiguration().isConfurlforcehttp();
            boolean stateProviderWifiMode = this.stateProvider.isWifiModeEnabled();
            ClusterStatus stateProviderClusterStatus = getClusterStatus(this.serverConfig);
            RoamingMode stateProviderRoamingMode = roamingMode;
            if (this.stateProvider.isDataCollectInRoamingEnabled()) {
                stateProviderRoamingMode = this.serverConfig.getDataCollectInRoamingWithCustomThreshold();
            }
            int stateProviderGroupId = this.serverConfig.getConfiguration().getGroupId();
            int confVersion = this.customerConfig.getConfigurationVersion();
            triggerState = new ClusterState(configDataCollect, gpsInterval, baseDqaType, baseUrl, transititionList, versionValue, campaignIdValue, logLevel, licenseActive3, confUrlForceHttp, stateProviderWifiMode, stateProviderClusterStatus, stateProviderRoamingMode, stateProviderGroupId, confVersion);
        }
        providers.put("update_configuration_manager", triggerState);
        // Without an active license the remaining managers only see the server configuration if idle-mode persistence is on
        ServerConfiguration serviceConfig = isLicenseActive() || this.customerConfig.isPersistDataInIdleMode() ? this.serverConfig : null;
        // The same surveys map is reused for provider_manager, survey_manager and the ticket
        // settings, so all three see one instance.
        KpiMapState surveysMap = buildSurveys(serviceConfig, this.safeModeState);

        providers.put("provider_manager", buildSafeModeConfig(this.customerConfig, serviceConfig, this.stateProvider, this.featureChecker, surveysMap, this.safeModeState));

        RoamingCondition comlinkManagerState;
        // This is keyed on the filtered configuration, so an inactive license without idle-mode
        // persistence also produces the disabled comlink state.
        if (serviceConfig == null || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            comlinkManagerState = new RoamingCondition(false, false, 0, false, RoamingMode.OFF);
        } else {
            // Comlink collection needs a positive interval, data collection and comlink enabled by
            // the user, and the feature checker allowing comlink_manager. For example, an interval
            // of 0 gives false while 0 is still passed as the interval.
            isCollectEnabled = serviceConfig.getConfiguration().getComlink().getInterval() > 0 && this.stateProvider.isDataCollectEnabled() && this.stateProvider.isComlinkEnabled() && this.featureChecker.allowsManager("comlink_manager");
            boolean stateProviderComlinkEnabled = this.stateProvider.isComlinkEnabled();
            int interval = serviceConfig.getConfiguration().getComlink().getInterval();
            boolean stateProviderWifiMode = this.stateProvider.isWifiModeEnabled();

            RoamingMode stateProviderRoamingMode = RoamingMode.OFF;
            if (this.stateProvider.isDataCollectInRoamingEnabled()) {
                stateProviderRoamingMode = serviceConfig.getDataCollectInRoamingWithCustomThreshold();
            }
            comlinkManagerState = new RoamingCondition(isCollectEnabled, stateProviderComlinkEnabled, interval, stateProviderWifiMode, stateProviderRoamingMode);
        }
        providers.put("comlink_manager", comlinkManagerState);
        providers.put("survey_manager", surveysMap);

        // The local roaming mode is reassigned only at this point. States built earlier received
        // OFF, and from here it applies only to the scenario manager. With roaming collection
        // allowed but no server configuration, it becomes WIFI_ONLY.
        if (this.stateProvider.isDataCollectInRoamingEnabled()) {
            if (this.serverConfig != null) {
                roamingMode = this.serverConfig.getDataCollectInRoamingWithCustomThreshold();
            } else {
                roamingMode = RoamingMode.WIFI_ONLY;
            }
        }
        providers.put("applications_statistics_manager", buildApplicationStatistics(serviceConfig, this.stateProvider, this.featureChecker, this.safeModeState));
        boolean spoolerIsEnablePersistedData;
        // Persisted data is enabled only when data collection is on and safe mode is off.
        if (this.stateProvider.isDataCollectEnabled() && this.safeModeState.equals(SafeModeState.DISABLED)) {
            spoolerIsEnablePersistedData = true;
        } else {
            spoolerIsEnablePersistedData = false;
        }
        this.stateProvider.isWifiModeEnabled();
        // Chained scenarios are built from the filtered configuration, which can be null under the
        // license rule above. The scenario manager gets an empty event map alongside them.
        LinkedHashMap<Integer, ScenarioConfig> chainedScenarios = this.spoolerBuilder.getChainedScenarios(serviceConfig, this.stateProvider, this.featureChecker, this.collectionEnabled);
        LinkedHashMap spoolerEvents = new LinkedHashMap<>();

        providers.put("scenario_manager", new ScenarioState(spoolerIsEnablePersistedData, roamingMode, chainedScenarios, spoolerEvents));
        providers.put("event_questionnaire_manager", buildEventQuestionnaires(serviceConfig, this.stateProvider, this.featureChecker, this.safeModeState));
        // Safe mode is applied second, so any mode other than DISABLED overrides the customer's
        // best-user-technology setting.
        boolean userMetricsEnable = false;
        if (this.stateProvider.isDataCollectEnabled() && this.customerConfig.isBestUserTechno()) {
            userMetricsEnable = true;
        }
        if (!this.safeModeState.equals(SafeModeState.DISABLED)) {
            userMetricsEnable = false;
        }
        providers.put("user_metrics_manager", new SwitchState(userMetricsEnable));
        // This is the same ClusterState instance already stored under
        // update_configuration_manager, so both keys share one object.
        providers.put("transition_detection_service", triggerState);

        HandsFreeConfig handsFreeState;
        // Hands-free detection needs a hands-free section in the filtered configuration,
        // collection enabled on this builder and safe mode off. Otherwise it is disabled with
        // every numeric value set to -1.
        if (serviceConfig == null || serviceConfig.getConfiguration().getHandsFree() == null || !this.collectionEnabled || !this.safeModeState.equals(SafeModeState.DISABLED)) {
            handsFreeState = new HandsFreeConfig(false, true, -1, -1, -1);
        } else {
            HandsFreeParams params = serviceConfig.getConfiguration().getHandsFree().getSlm().getHandsFreeParams();
            int interval3 = params.getInterval();
            int technodetail = params.getTechnodetail();
            int duration = params.getUsageDuration();
            handsFreeState = new HandsFreeConfig(true, true, interval3, technodetail, duration);
        }
        providers.put("hands_free_detection_service", handsFreeState);
        // The ticket builder may return null, in which case the map has no ticket_manager key at
        // all rather than a disabled entry.
        TicketSettings ticketSettings = this.ticketBuilder.createTicketConfiguration(this.featureChecker, this.safeModeState, surveysMap);
        if (ticketSettings != null) {
            providers.put("ticket_manager", ticketSettings);
        }

        if (this.serverConfig != null) {
            this.serverConfig.getConfiguration().getPortalurl();
        }
        // Cluster status and group id are computed again here for the snapshot. Group id is 0 when
        // there is no server configuration.
        ClusterStatus clusterStatus2 = getClusterStatus(this.serverConfig);
        int groupId = getGroupId();
        return new ConfigSnapshot(isLicenseActive, configVersion, campaignid, endpoint, resultStatus, providers, clusterStatus2, groupId);
    }

    /**
     * The inherited list comes first, and the application-statistics FlagsSettings and
     * PairSettings are appended after it, so they are always the last two elements.
     */
    @Override
    protected ArrayList<State> buildProviderList(CustomerConfiguration customerConfiguration, ServerConfiguration serverConfig, UserSettings stateProvider, ProtectionFilter protectionFilter, KpiMapState kpiMap) {
        ArrayList<State> providerList = super.buildProviderList(customerConfiguration, serverConfig, stateProvider, protectionFilter, kpiMap);
        providerList.addAll(this.applicationStatisticsBuilder.buildStatistics(this.collectionEnabled));
        return providerList;
    }

    /**
     * Every provider class is reported as enabled here; the protection filter passed in is not
     * consulted.
     */
    @Override
    protected boolean isProviderEnabled(ProtectionFilter protectionFilter, Class<? extends KpiProvider> cls) {
        return true;
    }

    /**
     * Returns 0 without a server configuration. It feeds the spooler state and the snapshot, while
     * the cluster state reads the server group id directly.
     */
    public int getGroupId() {
        if (this.serverConfig == null) {
            return 0;
        }
        return this.serverConfig.getConfiguration().getGroupId();
    }


}
