/*
 * Builds and holds the SDK managers, each created by ManagerFactory under a fixed string key and
 * kept in one ordered map. The constructor registers each key against the current configuration
 * snapshot, skipping those the factory declines, and then builds a ticket manager that lives
 * outside the map. Static startAll and stopAll walk the map to start or stop each manager, while
 * stopServices and update hand their work to timed actions. The static reloadConfig pass restarts
 * only the managers whose configuration entry changed and then refreshes the ticket manager.
 * Getters cast map entries to their service types, and release ends observation and releases what
 * it can.
 */
package com.v3d.equalcore.internal.api;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.client.Client;
import com.v3d.equalcore.internal.agent.AgentInformation;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.agreement.AgreementManager;
import com.v3d.equalcore.internal.alerting.engine.AlertingManager;
import com.v3d.equalcore.internal.anite.client.AniteService;
import com.v3d.equalcore.internal.manager.registry.PreferenceStoreRegistry;
import com.v3d.equalcore.internal.settings3.AgentSettingsService;
import com.v3d.equalcore.internal.device.DeviceInfoService;
import com.v3d.equalcore.internal.comlink.ComlinkMessageManager;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.confupdate.ConfigUpdateTask;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.confupdate.event.ConfigResult;
import com.v3d.equalcore.internal.confupdate.event.ConfigurationObservable;
import com.v3d.equalcore.internal.connectivity.ConnectivityService;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.database.dao.DaoFactory;
import com.v3d.equalcore.internal.database.dao.ResultManager;
import com.v3d.equalcore.internal.debug.EQDebugManager;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.handsfreedetection.HandsFreeDetectionService;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.manager.Releasable;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.permissions.PermissionManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.scenario.ScenarioManagerImpl;
import com.v3d.equalcore.internal.SnapshotListener;
import com.v3d.equalcore.internal.spooler.KpiSpooler;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.StateCallback;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.ticket.EQTicketManagerImpl;
import com.v3d.equalcore.internal.ui.data.UiDataCube;
import com.v3d.equalcore.internal.usermetrics.UserMetricsService;
import com.v3d.equalcore.internal.coupon.CouponManager;
import com.v3d.equalcore.inpc.server.BroadcastSender;

import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import k.e.b.a.log.LogUtil;
import okhttp3.OkHttpClient;

/**
 * Registry encapsulating the base managers.
 * A component is created with a specific configuration, it can be updated when a new configuration is notified.
 *
 */
public class ManagerRegistry implements Observer {
    private static final String TAG = "V3D-EQ-MANAGER";
    /**
     * Insertion order is the registration order in the constructor, so startAll, stopAll,
     * reloadConfig and release all visit managers in that same order.
     */
    private final LinkedHashMap<String, BaseManager> managers = new LinkedHashMap<>();
    /**
     * Observable that delivers ConfigResult notifications; the registry subscribes to it in the
     * constructor, passes it to every createManager call and unsubscribes in release.
     */
    private final ConfigurationObservable configurationSource;
    /**
     * Used by reloadConfig to clear a manager's stored preferences, keyed by the same name as the
     * map, before that manager is recreated.
     */
    private final PreferenceStoreRegistry preferenceStoreRegistry;
    /**
     * Kept outside the managers map, so startAll, stopAll, onPermissionsChanged and release never
     * visit it; reloadConfig may replace it with a new instance.
     */
    private EQTicketManagerImpl ticketManager;
    /**
     * reloadConfig calls registerServices on it with each new configuration source before any
     * manager is compared.
     */
    private final ServiceRegistry settingsRepository;
    private final LicenseManager dataStore;
    /**
     * Creates every manager by name and also the ticket manager; it receives a reference to this
     * registry while the constructor is still running.
     */
    private final ManagerFactory managerFactory;


    /**
     * Managers are created in the order of the registerManager calls below, and that order becomes
     * the map order. The ticket manager is built last so it can receive the provider manager
     * already registered; if the factory declined provider_manager, it receives null.
     */
    public ManagerRegistry(Context context, CustomerConfiguration currentConfig, Looper looper, CounterSet counterSet, PreferenceStoreRegistry prefStoreRegistry, LicenseManager dataStore,
                           ConfigurationManager configManager, ClusterIdManager clusterIdMgr, TaskManager callbacksMgr, ServiceRegistry settingsRepository,
                           GuardEngine guardEngine, KernelBase kernelInterface, StateCallback stateCallback, SnapshotListener snapshotListener, BroadcastSender broadcastSender, RestartDelay restartDelay,
                           ConfigurationObservable configurationObservable, PendingKpiCounter pendingKpiCounter) {
        this.dataStore = dataStore;
        this.preferenceStoreRegistry = prefStoreRegistry;
        this.settingsRepository = settingsRepository;
        this.configurationSource = configurationObservable;
        // Subscribes before any manager exists, so ConfigResult notifications reach update from
        // now until release removes the observer.
        this.configurationSource.addObserver(this);

        this.managerFactory = new ManagerFactory(context, currentConfig, looper, counterSet, guardEngine, configManager, prefStoreRegistry,
                clusterIdMgr, kernelInterface, stateCallback, snapshotListener, broadcastSender,
                callbacksMgr, settingsRepository, dataStore, restartDelay, pendingKpiCounter, this);

        // One snapshot is shared by all the registrations below, so every manager starts from the
        // same configuration.
        ConfigSnapshot configSnap = configManager.getCurrentConfig();

        registerManager("permission_manager", configSnap);
        registerManager("agent_settings_manager", configSnap);
        registerManager("provider_manager", configSnap);
        registerManager("coupon_manager", configSnap);
        registerManager("agent_info_manager", configSnap);
        registerManager("device_information_manager", configSnap);
        registerManager("update_configuration_manager", configSnap);
        registerManager("transition_detection_service", configSnap);
        registerManager("results_manager", configSnap);
        registerManager("user_interface_data_manager", configSnap);
        registerManager("spooler_manager", configSnap);
        registerManager("boot_manager", configSnap);
        registerManager("debug_manager", configSnap);
        registerManager("dao_manager", configSnap);
        registerManager("survey_manager", configSnap);
        registerManager("scenario_manager", configSnap);
        registerManager("comlink_manager", configSnap);
        registerManager("ticket_manager", configSnap);
        registerManager("anite_client_manager", configSnap);

        registerManager("tbm_manager_rat", configSnap);
        registerManager("tbm_manager_dat", configSnap);
        registerManager("tbm_manager_battery", configSnap);

        registerManager("data_connectivity_manager", configSnap);
        registerManager("applications_statistics_manager", configSnap);
        registerManager("hands_free_detection_service", configSnap);
        registerManager("network_connectivity_manager", configSnap);
        registerManager("data_connection", configSnap);
        registerManager("event_questionnaire_manager", configSnap);
        registerManager("user_metrics_manager", configSnap);
        registerManager("alerting_manager", configSnap);
        registerManager("agreement_manager", configSnap);
        ticketManager = createTicketManager(configManager.getCurrentConfig(), getProviderManager());
    }

    /**
     * Only the protocol, host and port of the configured server URL are used; the path is
     * dropped. A null server URL throws here.
     */
    private EQTicketManagerImpl createTicketManager(ConfigSnapshot newConfig, KpiProviderService kpiProviderService) {
        URL mapUrl = newConfig.getSource().getPrimaryUrl();
        Client pachydermClient = new Client(mapUrl.getProtocol(), mapUrl.getAuthority(), new OkHttpClient());
        return managerFactory.createTicketManager(newConfig, pachydermClient, kpiProviderService);
    }

    /**
     * When the factory returns null for a name, nothing is stored, so the map never holds null
     * values and the getter for that name returns null.
     */
    private void registerManager(String managerName, ConfigSnapshot newConfig) {
        BaseManager newManager = managerFactory.createManager(managerName, newConfig, configurationSource);
        if (newManager != null) {
            managers.put(managerName, newManager);
        }
    }

    /*
     * Starts all instantiated components.
     */
    public static Object startAll(ManagerRegistry registry) {
        // No null check is made here; registerManager and reloadConfig only ever put non-null
        // managers into the map.
        for (Map.Entry<String, BaseManager> entry : registry.managers.entrySet()) {
            entry.getValue().startManager();
        }
        return null;
    }

    /**
     * Stops all instantiated components
     */
    public static Object stopAll(ManagerRegistry registry, EQKpiEvents event) {
        // startTime is taken once before the loop, so each logged step time is cumulative: if the
        // first manager takes 2 ms to stop and the second 3 ms, the log shows 2.0 and then 5.0.
        // Dividing nanoseconds by 1000000.0 keeps fractional milliseconds.
        long startTime = System.nanoTime();
        for (Map.Entry<String, BaseManager> entry : registry.managers.entrySet()) {
            BaseManager manager = entry.getValue();
            if (manager != null) {
                manager.stopManager(event);
                long stepTime = System.nanoTime() - startTime;
                LogUtil.verbose(TAG, "STOP::Step " + entry.getKey() + " : " + (stepTime / 1000000.0));
            }

        }
        return null;
    }

    /**
     * Stops all the services, measuring the time taken.
     *
     * @param reason Stop reason.
     */
    public void stopServices(final EQKpiEvents reason) {
        // The actual stop runs inside EventDispatchAction, so measureTime can time the whole
        // pass.
        LogUtil.measureTime("ManagerRegistry::stopServices " + reason, new EventDispatchAction(this, reason));
    }

    /*
     * Reloads the manager components with a new configuration
     */
    public static Object reloadConfig(ManagerRegistry registry, final ConfigSnapshot newConfig, final int changeType) {

        //Registration of services defined in configuration
        registry.settingsRepository.registerServices(newConfig.getSource());
        // copy map to avoid any ConcurrentModificationException
        LinkedHashMap<String, BaseManager> copyManagers = new LinkedHashMap<>(registry.managers);

        //Get initial state of location
        AgentInformation agentInformation = registry.getAgentInfoManager();
        // Read before the loop because the loop may replace the agent_info_manager instance; a
        // missing manager counts as false. The end of the method compares this value with the new
        // license state.
        boolean isLocationEnabled = agentInformation != null && agentInformation.isLocationEnabled();

        // For each manager, compare config and restart or not
        for (Map.Entry<String, BaseManager> entry : copyManagers.entrySet()) {
            // Any exception from one manager's reload is discarded and the loop moves on to the
            // next; if it is thrown after stopManager, the stopped old instance stays in the map.
            try {
                String managerName = entry.getKey();
                BaseManager manager = entry.getValue();

                // May be null when the snapshot has no entry for this name; the manager's
                // isSameConfig decides how a null entry is treated.
                Condition newConfigEntry = newConfig.getEntry(managerName);

                // The provider manager is never stopped or recreated here. It is told to reload
                // only its changed providers, and only when the snapshot has a provider_manager
                // entry; an entry that is not a CompositeCondition fails the cast and is discarded
                // by the catch.
                if ("provider_manager".equals(managerName)) {
                    LogUtil.info(TAG, "Alert all KPI providers with the new config");
                    KpiProviderService kpiProviderService = (KpiProviderService) manager;
                    CompositeCondition config = (CompositeCondition) newConfig.getEntry("provider_manager");
                    if (config != null) {
                        kpiProviderService.reloadChangedProviders(config);
                    }
                } else if (!manager.isSameConfig(newConfigEntry)) {
                    LogUtil.info(TAG, "Reload manager " + managerName + " with new config");
                    manager.stopManager(EQKpiEvents.DQA_CONFIGURATION_HAS_CHANGED);
                    // Clear the stored preferences of the manager for these change types
                    if (changeType == 0 || changeType == 4) {
                        registry.preferenceStoreRegistry.clearPreferences(managerName);
                    }

                    // Create new manager
                    BaseManager newManager = registry.managerFactory.createManager(managerName, newConfig, registry.configurationSource);
                    // Putting an existing key into a LinkedHashMap keeps its original position, so
                    // start and stop order stays the same. When the factory returns null, the name
                    // is removed and its getter returns null from then on.
                    if (newManager != null) {
                        registry.managers.put(managerName, newManager);
                        newManager.startManager();
                    } else {
                        registry.managers.remove(managerName);
                    }


                } else {
                    LogUtil.info(TAG, "No config changes for " + managerName);
                }
            } catch (Exception e) {

            }

        }
        //All components updated, now it is time to refresh the ticket manager
        TicketSettings newTicketConfig = (TicketSettings) newConfig.getEntry("ticket_manager");
        // The ticket manager is kept only if it exists and the new entry is the same object as the
        // old one (both null included) or equals it. For example, old entry A with a new entry
        // equal to A keeps it, while old A with new null, or no ticket manager yet, rebuilds it.
        // Rebuilding after the loop lets it receive the provider manager currently in the map.
        TicketSettings oldTicketConfig = registry.ticketManager != null ? registry.ticketManager.getTicketConfiguration() : null;
        boolean keepOldTicketManager = registry.ticketManager != null
                && (newTicketConfig == oldTicketConfig || (newTicketConfig != null && newTicketConfig.equals(oldTicketConfig)));
        if (!keepOldTicketManager) {
            registry.ticketManager = registry.createTicketManager(newConfig, registry.getProviderManager());
        }

        //When the license becomes active, send all the KPIs
        final boolean licenseActive = newConfig.isLicenseActive();
        LogUtil.debug(TAG, "State of license : OLD is active :" + isLocationEnabled + ", NEW is active:" + licenseActive);
        // KPIs are sent only when the value read before the loop was false and the new snapshot
        // reports an active license.
        if (!isLocationEnabled && licenseActive) {
            registry.getSpoolerManager().sendAllKpis(new KpiSendCallback(), true);
        }
        return null;
    }

    /**
     * Notifies each registered manager, with provider_manager called through its
     * KpiProviderService type. The ticket manager is not in the map and is not notified here.
     */
    public void onPermissionsChanged() {

        for (Map.Entry<String, BaseManager> entry : managers.entrySet()) {
            if ("provider_manager".equals(entry.getKey())) {
                KpiProviderService kpiProviderService = (KpiProviderService) entry.getValue();
                kpiProviderService.alertPermissionsChanged();
            } else {
                entry.getValue().alertPermissionsChanged();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Other notifications from the observable are ignored; the reload itself runs timed inside
        // SessionUpdateAction.
        if (arg instanceof ConfigResult) {

            // The result's code and payload go to SessionUpdateAction as the change type and the
            // new snapshot, and the code also appears in the timing label.
            final ConfigResult res = (ConfigResult) arg;
            final int changeType = res.getCode();
            final ConfigSnapshot snapshot = res.getPayload();
            LogUtil.measureTime("ManagerRegistry::alertNewConfig(" + changeType + ")", new SessionUpdateAction(this, snapshot, changeType));
        }

    }

    /**
     * Returns the internal map itself, not a copy, so changes made by callers alter what the
     * registry starts, stops and reloads. The declared HashMap type works because LinkedHashMap
     * extends HashMap.
     */
    public HashMap<String, BaseManager> getManagers() {
        return managers;
    }

    /**
     * Each getter looks up its fixed key and casts the result. It returns null when that key was
     * never registered or was removed during a reload, and a manager of another type would throw
     * ClassCastException.
     */
    public ConnectivityService getDataConnectivityManager() {
        return (ConnectivityService) managers.get("data_connectivity_manager");
    }

    public PermissionManager getPermissionManager() {
        return (PermissionManager) managers.get("permission_manager");
    }

    public KpiProviderService getProviderManager() {
        return (KpiProviderService) managers.get("provider_manager");
    }

    public ResultManager getResultsManager() {
        return (ResultManager) managers.get("results_manager");
    }

    public UiDataCube getUserInterfaceDataManager() {
        return (UiDataCube) managers.get("user_interface_data_manager");
    }

    public EQDebugManager getDebugManager() {
        return (EQDebugManager) managers.get("debug_manager");
    }

    public AgreementManager getAgreementManager() {
        return (AgreementManager) managers.get("agreement_manager");
    }

    public CouponManager getCouponManager() {
        return (CouponManager) managers.get("coupon_manager");
    }

    public UserMetricsService getUserMetricsManager() {
        return (UserMetricsService) managers.get("user_metrics_manager");
    }

    public DeviceInfoService getDeviceInformationManager() {
        return (DeviceInfoService) managers.get("device_information_manager");
    }

    public KpiSpooler getSpoolerManager() {
        return (KpiSpooler) managers.get("spooler_manager");
    }

    public ConfigUpdateTask getUpdateConfigurationManager() {
        return (ConfigUpdateTask) managers.get("update_configuration_manager");
    }

    public AniteService getAniteClientManager() {
        return (AniteService) managers.get("anite_client_manager");
    }

    public ScenarioManagerImpl getScenarioManager() {
        return (ScenarioManagerImpl) managers.get("scenario_manager");
    }

    /**
     * Returns the field, not a map entry; after reloadConfig rebuilds it, references obtained
     * earlier still point to the old instance.
     */
    public EQTicketManagerImpl getTicketManager() {
        return ticketManager;
    }

    public EqListenerMarker getApplicationsStatisticsManager() {
        return (EqListenerMarker) managers.get("applications_statistics_manager");
    }

    public HandsFreeDetectionService getHandsFreeDetectionService() {
        return (HandsFreeDetectionService) managers.get("hands_free_detection_service");
    }

    public ComlinkMessageManager getComlinkManager() {
        return (ComlinkMessageManager) managers.get("comlink_manager");
    }

    public AgentSettingsService getAgentSettingsManager() {
        return (AgentSettingsService) managers.get("agent_settings_manager");
    }

    public AgentInformation getAgentInfoManager() {
        return (AgentInformation) managers.get("agent_info_manager");
    }

    public AlertingManager getAlertingManager() {
        return (AlertingManager) managers.get("alerting_manager");
    }

    public DaoFactory getDaoManager() {
        return (DaoFactory) managers.get("dao_manager");
    }

    public EQSurveyImplManager getSurveyManager() {
        return (EQSurveyImplManager) managers.get("survey_manager");
    }


    /**
     * Returns the LicenseManager passed to the constructor, which is the same object handed to
     * ManagerFactory.
     */
    public LicenseManager getDataStore() {
        return dataStore;
    }

    /**
     * Stops observing the configuration and releases the releasable managers
     */
    public void release() {

        //delete observer
        configurationSource.deleteObserver(this);

        // Only managers implementing Releasable are released; the map is not cleared, so getters
        // still return the released instances afterwards.
        for (BaseManager manager : managers.values()) {
            if (manager instanceof Releasable) {
                LogUtil.info(TAG, "Will release manager " + manager);
                ((Releasable) manager).release();
            }
        }
    }
}
