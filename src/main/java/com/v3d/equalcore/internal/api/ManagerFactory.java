/*
 * Builds the agent's manager objects on demand from a configuration snapshot and wires each one to
 * collaborators captured once in the constructor. The constructor stores the injected services and
 * holds the kernel, device callback and snapshot listener only through weak references. It also
 * derives three shared helpers that many managers receive: an anonymity filter, a permission
 * checker and a SIM info manager. createManager picks a case by the id string and reads the
 * snapshot entry stored under that same key. It returns null when that entry or a required
 * collaborator is missing. Many cases ask the registry for the provider manager at build time, so
 * they get whatever the registry holds at that moment.
 */
package com.v3d.equalcore.internal.api;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.client.Client;
import com.v3d.android.library.ticket.TicketManager;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.SnapshotListener;
import com.v3d.equalcore.internal.StateCallback;
import com.v3d.equalcore.internal.agent.AgentInformation;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.agreement.AgreementManager;
import com.v3d.equalcore.internal.alerting.engine.AlertingManager;
import com.v3d.equalcore.internal.alerting.engine.data.AlertEngine;
import com.v3d.equalcore.internal.anite.client.AniteService;
import com.v3d.equalcore.internal.manager.registry.PreferenceStoreRegistry;
import com.v3d.equalcore.internal.boot.BootService;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.MessageService;
import com.v3d.equalcore.internal.comlink.ComlinkMessageManager;
import com.v3d.equalcore.internal.comlink.fetch.MessageFetcher;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.confupdate.ConfigUpdateTask;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;
import com.v3d.equalcore.internal.config.model.ActiveState;
import com.v3d.equalcore.internal.config.model.AgentState;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.config.model.CollectionState;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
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
import com.v3d.equalcore.internal.config.model.KpiEventLookupState;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.config.model.MonitoringState;
import com.v3d.equalcore.internal.config.model.NeverEqualState;
import com.v3d.equalcore.internal.config.model.NoopState;
import com.v3d.equalcore.internal.config.model.PassiveState;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.config.model.ScenarioState;
import com.v3d.equalcore.internal.config.model.SwitchState;
import com.v3d.equalcore.internal.config.model.ToggleState;
import com.v3d.equalcore.internal.confupdate.event.ConfigurationObservable;
import com.v3d.equalcore.internal.confupdate.task.ConfigUpdateScheduler;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.connectivity.ConnectivityService;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.coupon.CouponManager;
import com.v3d.equalcore.internal.database.dao.DaoFactory;
import com.v3d.equalcore.internal.database.dao.ResultManager;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.ui.data.UiDataCube;
import com.v3d.equalcore.internal.debug.EQDebugManager;
import com.v3d.equalcore.internal.device.DeviceInfoService;
import com.v3d.equalcore.internal.handsfreedetection.HandsFreeDetectionService;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.eventquestionnaire.EventQuestionnaireService;
import com.v3d.equalcore.internal.eventquestionnaire.controller.FollowUpTask;
import com.v3d.equalcore.internal.transition.ConfigBuilder;
import com.v3d.equalcore.internal.transition.GpsLocationCache;
import com.v3d.equalcore.internal.transition.TransitionChecker;
import com.v3d.equalcore.internal.usermetrics.UserMetricsService;
import com.v3d.equalcore.internal.permissions.PermissionManager;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.scenario.ScenarioManagerImpl;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.services.application.statistics.ApplicationStatisticsManager;
import com.v3d.equalcore.internal.services.connection.ConnectionService;
import com.v3d.equalcore.internal.services.netstat.NetworkConnectivityService;
import com.v3d.equalcore.internal.settings3.AgentSettingsService;
import com.v3d.equalcore.internal.spooler.KpiSpooler;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.ticket.EQTicketManagerImpl;
import com.v3d.equalcore.internal.timebasedmonitoring.battery.TbmBatteryService;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.TbmDatService;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.TbmRatService;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.lang.ref.WeakReference;

/**
 * Central class for instantiating and wiring all manager components of the EqualCore agent.
 * <p>
 * This factory uses a context, configuration components, and shared service references
 * to create and return manager instances based on provided configuration snapshots.
 * Most managers are only created when their configuration entry is present.
 * </p>
 *
 */
public class ManagerFactory {

    private final Context context;
    private final CustomerConfiguration customerConfig;
    /**
     * Held weakly, so this factory does not keep the kernel reachable. The WeakReference itself,
     * not the kernel, is handed to AgentInformation and PermissionManager, so those managers must
     * cope with get() returning null after collection.
     */
    private final WeakReference<KernelBase> kernelRef;
    /**
     * Passed as a WeakReference to EQDebugManager, which may therefore find it cleared.
     */
    private final WeakReference<StateCallback> deviceRef;
    /**
     * Passed as a WeakReference to AgentInformation together with kernelRef.
     */
    private final WeakReference<SnapshotListener> stateRef;
    /**
     * The comlink case reads the "message" service from it, and the debug, provider, coupon and
     * spooler managers receive the whole registry.
     */
    private final ServiceRegistry serviceRegistry;
    /**
     * Read by most cases of createManager through getProviderManager() and also handed to many
     * managers. Because the lookup happens while a manager is built, a manager receives whatever
     * the registry returns at that moment.
     */
    private final ManagerRegistry providerContainer;
    private final BroadcastSender broadcastSender;
    /**
     * May be null; in that case the provider, agent info and spooler managers are not built.
     */
    private final ClusterIdManager agentSession;
    private final ConfigurationManager settingsHolder;
    private final TaskManager taskManager;
    /**
     * Shared looper handed to the debug, provider, coupon, spooler, survey, scenario, comlink,
     * anite, TBM, network connectivity and data connection managers.
     */
    private final Looper looper;
    /**
     * Source of the per-manager executors. The debug, configuration, primary and secondary
     * spooler, KPI post-processing, comlink, three TBM and application statistics work each have
     * their own getter.
     */
    private final CounterSet schedulers;
    /**
     * Keyed preference stores; the scenario and event questionnaire cases fetch theirs using their
     * own id as the key.
     */
    private final PreferenceStoreRegistry componentRegistry;
    private final GuardEngine guardEngine;
    private final LicenseManager preferences;
    /**
     * Shared permission checker passed to the provider, agent settings, permission, scenario and
     * data connectivity managers.
     */
    private final PermissionChecker applicationUtils;
    private final RestartDelay restartDelay;
    private final PendingKpiCounter pendingKpiCounter;
    /**
     * Anonymity filter derived in the constructor and shared by simProvider and several managers.
     */
    private final AnonymousFilterSet clientInfo;
    /**
     * Built once from context and clientInfo and shared by the provider, TBM, application
     * statistics, hands-free and network connectivity managers.
     */
    private final SimInfoManager simProvider;

    /**
     * Constructs a new ManagerFactory instance for the given context and configuration systems.
     *
     * @param context                the Android context
     * @param customerConfig         the customer configuration
     * @param looper                 the looper to run manager tasks on
     * @param schedulers             provider of the executors used by the managers
     * @param guardEngine            the guard engine handed to the agent information manager
     * @param settingsHolder         the main configuration manager
     * @param componentRegistry      registry for persistent preferences
     * @param agentSession           cluster/session manager for agent-specific identifiers
     * @param kernel                 the active kernel implementation, held weakly
     * @param device                 the device state callback, held weakly
     * @param state                  the agent snapshot listener, held weakly
     * @param broadcastSender        broadcaster for IPC communication
     * @param taskManager            general-purpose scheduling service
     * @param serviceRegistry        registry of internal services
     * @param preferences            manages license and registration metadata
     * @param restartDelay           delay handler for agent restart
     * @param pendingKpiCounter      pending KPI tracking
     * @param providerContainer      registry of the managers, giving access to the provider manager
     */
    ManagerFactory(Context context, CustomerConfiguration customerConfig, Looper looper, CounterSet schedulers,
                   GuardEngine guardEngine, ConfigurationManager settingsHolder, PreferenceStoreRegistry componentRegistry,
                   ClusterIdManager agentSession, KernelBase kernel, StateCallback device, SnapshotListener state,
                   BroadcastSender broadcastSender, TaskManager taskManager, ServiceRegistry serviceRegistry,
                   LicenseManager preferences, RestartDelay restartDelay, PendingKpiCounter pendingKpiCounter, ManagerRegistry providerContainer) {
        this.context = context;
        this.customerConfig = customerConfig;
        this.looper = looper;
        this.schedulers = schedulers;
        this.guardEngine = guardEngine;
        this.settingsHolder = settingsHolder;
        this.componentRegistry = componentRegistry;
        this.agentSession = agentSession;
        // Wrapping these three at construction lets a kernel, device callback or listener dropped
        // elsewhere be collected while this factory lives. Managers built later get references
        // that may already be cleared.
        this.kernelRef = new WeakReference<>(kernel);
        this.deviceRef = new WeakReference<>(device);
        this.stateRef = new WeakReference<>(state);
        this.broadcastSender = broadcastSender;
        this.taskManager = taskManager;
        this.serviceRegistry = serviceRegistry;
        this.preferences = preferences;
        this.providerContainer = providerContainer;
        this.restartDelay = restartDelay;
        this.pendingKpiCounter = pendingKpiCounter;
        // Built from two values of the customer configuration: its anonymous flag and the fields
        // exempt from anonymisation.
        this.clientInfo = new AnonymousFilterSet(customerConfig.isAnonymous(), customerConfig.getNonAnonymizedFields());
        // Given the application-wide context rather than the context passed in.
        this.applicationUtils = new PermissionChecker(context.getApplicationContext());
        // Reads clientInfo, so that final field must be assigned on an earlier line; reading it
        // before assignment would not compile.
        this.simProvider = new SimInfoManager(context,clientInfo);
    }

    /**
     * Creates an instance of {@link EQTicketManagerImpl} based on the provided configuration.
     *
     * @param snapshot         the current configuration snapshot
     * @param client           the client instance
     * @param providerManager  the provider manager instance
     * @return a {@link EQTicketManagerImpl} instance, or {@code null} if configuration is missing
     */
    public EQTicketManagerImpl createTicketManager(ConfigSnapshot snapshot, Client client, KpiProviderService providerManager) {
        // With no ticket_manager entry the method returns null and creates nothing. Otherwise a
        // TicketManager is built from the entry's ticket configuration and the given client, then
        // wrapped together with the entry itself.
        TicketSettings configEntry = snapshot.getEntry("ticket_manager");
        if (configEntry != null) {
            TicketManager ticketManager = new TicketManager(context, configEntry.getTicketConfiguration(), client);
            return new EQTicketManagerImpl(context, ticketManager, configEntry, broadcastSender, providerManager);
        }
        return null;
    }

    /**
     * Dynamically instantiates a specific manager based on a given name and configuration data.
     *
     * @param id       the identifier of the manager to instantiate
     * @param snapshot the configuration snapshot containing relevant entries
     * @param listener the manager update observer callback
     * @return a {@link BaseManager} instance, or {@code null} if no config or unknown manager
     */
    public BaseManager<?> createManager(String id, ConfigSnapshot snapshot, ConfigurationObservable listener) {
        // A switch on a String throws NullPointerException for a null id, and an id matching no
        // case falls to default and returns null. For example, createManager("coupon_manager", s,
        // l) returns a CouponManager when s holds a coupon_manager entry, and null when it does
        // not.
        switch (id) {
            case "debug_manager":
                TaskExecutor debugExecutor = schedulers.getDebugExecutor();
                // Each case reads the entry stored under the same key as its id and builds nothing
                // when that entry is absent.
                EndpointState configEntry3 = snapshot.getEntry("debug_manager");
                if (configEntry3 != null) {
                    return new EQDebugManager(context, configEntry3, debugExecutor, serviceRegistry, providerContainer, deviceRef, looper);
                }
                break;
            case "provider_manager":
                ClusterIdManager clusterIdManager = agentSession;
                // The database singleton is fetched before the checks and handed to the provider
                // service.
                EqualDatabaseManager instance = EqualDatabaseManager.getInstance();
                CompositeCondition configEntry = snapshot.getEntry("provider_manager");
                // Both the entry and the cluster id manager are required; if either is null the
                // case breaks and the method returns null.
                if (configEntry != null && clusterIdManager != null) {
                    return new KpiProviderService(context, looper, configEntry, settingsHolder, providerContainer, taskManager, preferences,
                            clusterIdManager, broadcastSender, serviceRegistry, applicationUtils,clientInfo,simProvider, instance);
                }
                break;
            case "user_interface_data_manager":
                EnabledState configEntry4 = snapshot.getEntry("user_interface_data_manager");
                if (configEntry4 != null) {
                    return new UiDataCube(context, configEntry4,
                            EqualDatabaseManager.getInstance().getCubeDatabase());
                }
                break;
            case "alerting_manager":
                ConfigurationManager configurationManager = settingsHolder;
                // Read from the registry before the entry check and passed on without a null test.
                KpiProviderService kpiProviderService2 = providerContainer.getProviderManager();
                NeverEqualState configEntry6 = snapshot.getEntry("alerting_manager");
                if (configEntry6 != null) {
                    // Alerting takes two stores from the database singleton, the alerting cube and
                    // the alert database. It also receives the AlertEngine singleton and the
                    // configuration manager's current state.
                    EqualDatabaseManager databaseManager = EqualDatabaseManager.getInstance();
                    AlertEngine alertEngine = AlertEngine.getInstance();
                    return new AlertingManager(context, configEntry6,
                            databaseManager.getAlertingCubeDatabase(),
                            kpiProviderService2, configurationManager.getState(),
                            databaseManager.getAlertDatabase(), providerContainer, broadcastSender, alertEngine);
                }
                break;
            case "update_configuration_manager":
                ConfigurationManager configurationManager2 = settingsHolder;
                KpiProviderService kpiProviderService3 = providerContainer.getProviderManager();
                ManagerRegistry providerContainer2 = providerContainer;
                TaskExecutor configurationExecutor = schedulers.getConfigurationExecutor();
                ClusterState configEntry7 = snapshot.getEntry("update_configuration_manager");
                // One entry feeds both the task and its scheduler. The scheduler runs on the
                // configuration executor and receives a TransitionChecker, which combines a
                // ConfigBuilder over the provider manager and registry with the GpsLocationCache
                // singleton.
                if (configEntry7 != null) {
                    return new ConfigUpdateTask(context, configEntry7, configurationManager2,
                            new ConfigUpdateScheduler(context, configurationExecutor, configEntry7, new TransitionChecker(new
                                    ConfigBuilder(context, kpiProviderService3, providerContainer2), GpsLocationCache.getInstance()), customerConfig,
                                    kpiProviderService3, preferences, pendingKpiCounter, clientInfo), providerContainer2);
                }
                break;
            case "coupon_manager":
                PassiveState configEntry8 = snapshot.getEntry("coupon_manager");
                if (configEntry8 != null) {
                    return new CouponManager(context, configEntry8, looper, serviceRegistry);
                }
                break;
            case "results_manager":
                KpiProviderService kpiProviderService4 = providerContainer.getProviderManager();
                FlagState configEntry9 = snapshot.getEntry("results_manager");
                if (configEntry9 != null) {
                    // Receives the same AlertEngine.getInstance() call used by the alerting case,
                    // plus the provider manager unchecked.
                    return new ResultManager(context, configEntry9, broadcastSender, kpiProviderService4, customerConfig, AlertEngine.getInstance());
                }
                break;
            case "agent_settings_manager":
                ManagerRegistry providerContainer4 = providerContainer;
                DualFlagState configEntry10 = snapshot.getEntry("agent_settings_manager");
                if (configEntry10 != null) {
                    return new AgentSettingsService(context, configEntry10,
                            applicationUtils, clientInfo, providerContainer4);
                }
                break;
            case "agent_info_manager":
                ManagerRegistry providerContainer5 = providerContainer;
                ClusterIdManager clusterIdManager2 = agentSession;
                KpiProviderService kpiProviderService5 = providerContainer5.getProviderManager();
                AgentState configEntry11 = snapshot.getEntry("agent_info_manager");
                // Needs the cluster id manager, like the provider case. It also receives the whole
                // snapshot rather than only its own entry, plus the weak kernel and listener
                // references.
                if (configEntry11 != null && clusterIdManager2 != null) {
                    return new AgentInformation(context, configEntry11, snapshot, clusterIdManager2, clientInfo, preferences, guardEngine,
                            kpiProviderService5, providerContainer5, kernelRef, stateRef, broadcastSender, restartDelay);
                }
                break;
            case "permission_manager":
                ToggleState configEntry12 = snapshot.getEntry("permission_manager");
                if (configEntry12 != null) {
                    // The ConfigurationObservable passed into createManager is used only here;
                    // every other case ignores it.
                    return new PermissionManager(context, configEntry12,
                            broadcastSender, applicationUtils, kernelRef, providerContainer, listener);
                }
                break;
            case "boot_manager":
                ManagerRegistry providerContainer6 = providerContainer;
                KpiProviderService kpiProviderService6 = providerContainer6.getProviderManager();
                GpsState configEntry13 = snapshot.getEntry("boot_manager");
                if (configEntry13 != null) {
                    return new BootService(context, configEntry13, providerContainer6, kpiProviderService6);
                }
                break;
            case "spooler_manager":
                ManagerRegistry providerContainer7 = providerContainer;
                TaskExecutor spoolerExecutor = schedulers.getSpoolerExecutor();
                TaskExecutor spoolerSecondaryExecutor = schedulers.getSpoolerSecondaryExecutor();
                KpiProviderService kpiProviderService7 = providerContainer.getProviderManager();
                ClusterIdManager clusterIdManager3 = agentSession;
                RoamingConfigState configEntry14 = snapshot.getEntry("spooler_manager");
                // The post-processing engine is built on its own executor before the checks below
                // and is handed to the spooler only if they pass.
                KpiPostProcessorEngine kpiPostProcessor = new KpiPostProcessorEngine(schedulers.getKpiPostProcessingExecutor(), context, clientInfo, providerContainer);
                // As with the provider case, both the entry and the cluster id manager must be
                // non-null.
                if (configEntry14 != null && clusterIdManager3 != null) {
                    return new KpiSpooler(context, configEntry14, spoolerExecutor, spoolerSecondaryExecutor, serviceRegistry, providerContainer7, kpiProviderService7,
                            preferences, clusterIdManager3, looper, kpiPostProcessor, clientInfo);
                }
                break;
            case "dao_manager":
                NoopState configEntry15 = snapshot.getEntry("dao_manager");
                if (configEntry15 != null) {
                    return new DaoFactory(context, configEntry15);
                }
                break;
            case "survey_manager":
                ManagerRegistry providerContainer8 = providerContainer;
                KpiMapState configEntry16 = snapshot.getEntry("survey_manager");
                if (configEntry16 != null) {
                    return new EQSurveyImplManager(context, providerContainer8, configEntry16, broadcastSender, looper, preferences);
                }
                break;
            case "scenario_manager":
                KpiProviderService kpiProviderService8 = providerContainer.getProviderManager();
                ScenarioState configEntry17 = snapshot.getEntry("scenario_manager");
                if (configEntry17 != null) {
                    // Its preference store is looked up in the component registry under the
                    // scenario_manager key.
                    return new ScenarioManagerImpl(context, configEntry17, componentRegistry.getPreferences("scenario_manager"),
                            applicationUtils, clientInfo, providerContainer, kpiProviderService8, looper);
                }
                break;
            case "comlink_manager":
                KpiProviderService kpiProviderService9 = providerContainer.getProviderManager();
                ManagerRegistry providerContainer9 = providerContainer;
                TaskExecutor comlinkExecutor = schedulers.getComlinkExecutor();
                RoamingCondition configEntry18 = snapshot.getEntry("comlink_manager");
                if (configEntry18 != null) {
                    // The fetcher receives the service registered under "message", cast to
                    // MessageService. A service of another type there throws ClassCastException,
                    // while a null service passes through the cast as null.
                    return new ComlinkMessageManager(context, configEntry18,
                            new MessageFetcher(context, configEntry18, (MessageService) serviceRegistry.getService("message"), kpiProviderService9,
                                    providerContainer9, comlinkExecutor, looper, broadcastSender), providerContainer9);
                }
                break;
            case "anite_client_manager":
                KpiProviderService kpiProviderService10 = providerContainer.getProviderManager();
                GpsCondition configEntry19 = snapshot.getEntry("anite_client_manager");
                if (configEntry19 != null) {
                    return new AniteService(context, configEntry19, providerContainer, kpiProviderService10, clientInfo, looper);
                }
                break;
            case "tbm_manager_rat":
                KpiProviderService kpiProviderService = providerContainer.getProviderManager();
                KpiMonitoringState configEntry20 = snapshot.getEntry("tbm_manager_rat");
                if (configEntry20 != null) {
                    // Each TBM case uses its own executor from schedulers while sharing
                    // simProvider and the looper.
                    return new TbmRatService(context, configEntry20, kpiProviderService, simProvider, looper, schedulers.getTbmRatExecutor());
                }
                break;
            case "tbm_manager_battery":
                KpiProviderService kpiProviderService11 = providerContainer.getProviderManager();
                KpiEventLookupState configEntry21 = snapshot.getEntry("tbm_manager_battery");
                if (configEntry21 != null) {
                    return new TbmBatteryService(context, configEntry21, kpiProviderService11, simProvider, looper, schedulers.getTbmBatteryExecutor());
                }
                break;
            case "tbm_manager_dat":
                KpiProviderService kpiProviderService12 = providerContainer.getProviderManager();
                MonitoringState configEntry22 = snapshot.getEntry("tbm_manager_dat");
                if (configEntry22 != null) {
                    return new TbmDatService(context, configEntry22, kpiProviderService12, simProvider, looper, schedulers.getTbmDatExecutor());
                }
                break;
            case "data_connectivity_manager":
                EnabledFlagState configEntry23 = snapshot.getEntry("data_connectivity_manager");
                if (configEntry23 != null) {
                    return new ConnectivityService(context, configEntry23,
                            applicationUtils);
                }
                break;
            case "applications_statistics_manager":
                KpiProviderService kpiProviderService13 = providerContainer.getProviderManager();
                ScanRequest configEntry24 = snapshot.getEntry("applications_statistics_manager");
                // Unlike earlier cases that pass the provider manager along unchecked, this case
                // returns null when the registry holds none. The network connectivity, data
                // connection, event questionnaire and user metrics cases do the same.
                if (configEntry24 != null && kpiProviderService13 != null) {
                    return new ApplicationStatisticsManager(context, configEntry24, kpiProviderService13, simProvider, schedulers.getApplicationStatisticsExecutor());
                }
                break;
            case "hands_free_detection_service":
                KpiProviderService kpiProviderService14 = providerContainer.getProviderManager();
                HandsFreeConfig configEntry25 = snapshot.getEntry("hands_free_detection_service");
                if (configEntry25 != null) {
                    return new HandsFreeDetectionService(context, configEntry25, broadcastSender, simProvider, kpiProviderService14, customerConfig);
                }
                break;
            case "network_connectivity_manager":
                KpiProviderService kpiProviderService15 = providerContainer.getProviderManager();
                GpsLocationCondition configEntry26 = snapshot.getEntry("network_connectivity_manager");
                // The null check has to come before the constructor arguments. Because &&
                // short-circuits, getServiceHub() is never called on a null provider manager.
                if (configEntry26 != null && kpiProviderService15 != null) {
                    return new NetworkConnectivityService(context, configEntry26, kpiProviderService15, kpiProviderService15.getServiceHub().getLocationClient(),simProvider, looper);
                }
                break;
            case "data_connection":
                KpiProviderService kpiProviderService16 = providerContainer.getProviderManager();
                GpsSettingState configEntry27 = snapshot.getEntry("data_connection");
                if (configEntry27 != null && kpiProviderService16 != null) {
                    return new ConnectionService(context, configEntry27, kpiProviderService16, looper);
                }
                break;
            case "event_questionnaire_manager":
                KpiProviderService kpiProviderService17 = providerContainer.getProviderManager();
                CollectionState configEntry28 = snapshot.getEntry("event_questionnaire_manager");
                if (configEntry28 != null && kpiProviderService17 != null) {
                    // The preference object stored under this key is cast to FollowUpTask;
                    // ClassCastException follows if it has another type.
                    return new EventQuestionnaireService(context, configEntry28, providerContainer, kpiProviderService17, (FollowUpTask) componentRegistry.getPreferences("event_questionnaire_manager"));
                }
                break;
            case "user_metrics_manager":
                KpiProviderService kpiProviderService18 = providerContainer.getProviderManager();
                SwitchState configEntry29 = snapshot.getEntry("user_metrics_manager");
                if (configEntry29 != null && kpiProviderService18 != null) {
                    return new UserMetricsService(context, configEntry29, kpiProviderService18);
                }
                break;
            case "agreement_manager":
                KpiProviderService kpiProviderService19 = providerContainer.getProviderManager();
                // No entry is read and nothing is null-checked, so this id yields an
                // AgreementManager whenever construction succeeds, even with a null provider
                // manager.
                return new AgreementManager(context, kpiProviderService19);
            case "device_information_manager":
                KpiProviderService kpiProviderService20 = providerContainer.getProviderManager();
                ActiveState configEntry30 = snapshot.getEntry("device_information_manager");
                if (configEntry30 != null) {
                    return new DeviceInfoService(context, configEntry30, kpiProviderService20);
                }
                break;
            default:
                break;
        }
        // Reached after any break: a missing entry, a missing required collaborator, or an unknown
        // id.
        return null;
    }

}
