/*
 * Turns each TaskCriteria subtype into a concrete ExecutableTask. createTask dispatches on the
 * runtime type of the criteria, copies its values into a state or config object, and wires that
 * object to the collaborators held in this class's fields. The constructor builds three helpers
 * from its inputs: an AnonymousFilterSet from the customer configuration, a SimInfoManager that
 * uses that filter set, and a TransitionChecker. Tasks built later reuse these helpers. Upload
 * services are fetched from the ServiceRegistry by name, and each task kind takes a different
 * counter from the CounterSet. Criteria of an unknown type, an unsupported scan type, missing
 * telephony or an uninitialized database all make createTask return null, so callers must handle a
 * null task.
 */
package com.v3d.equalcore.internal.taskcreation;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.boot.tasks.LocationBootTask;
import com.v3d.equalcore.internal.comlink.fetch.MessageFetchTask;
import com.v3d.equalcore.internal.comlink.fetch.MessageFetcher;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.settings.RoamingSettings;
import com.v3d.equalcore.internal.settings.SamplingSettings;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.config.model.GpsState;
import com.v3d.equalcore.internal.config.model.KpiEventLookupState;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.config.model.MonitoringState;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.confupdate.task.ConfigUpdateScheduler;
import com.v3d.equalcore.internal.confupdate.task.ConfigUpdateTask;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.debug.sender.LogSendingTask;
import com.v3d.equalcore.internal.eventquestionnaire.EventQuestionnaireTask;
import com.v3d.equalcore.internal.eventquestionnaire.controller.FollowUpCounter;
import com.v3d.equalcore.internal.eventquestionnaire.controller.KpiReporter;
import com.v3d.equalcore.internal.eventquestionnaire.controller.Placeholder;
import com.v3d.equalcore.internal.eventquestionnaire.controller.ScheduleCriteriaFactory;
import com.v3d.equalcore.internal.eventquestionnaire.controller.SurveyController;
import com.v3d.equalcore.internal.eventquestionnaire.controller.TriggerEvaluator;
import com.v3d.equalcore.internal.transition.ConfigBuilder;
import com.v3d.equalcore.internal.transition.GpsLocationCache;
import com.v3d.equalcore.internal.transition.TransitionChecker;
import com.v3d.equalcore.internal.configuration.task.ConfigFetchTask;
import com.v3d.equalcore.internal.handsfreedetection.task.HandsFreeDetectionTask;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.kpi.postprocessing.task.KpiPostProcessingTask;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.manager.registry.PreferenceStoreRegistry;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.scenario.timer.task.ScenarioTaskRunner;
import com.v3d.equalcore.internal.schedule.params.BasicCollectConfig;
import com.v3d.equalcore.internal.schedule.params.CellDataParams;
import com.v3d.equalcore.internal.schedule.params.ConfigParams;
import com.v3d.equalcore.internal.schedule.params.DefaultMonitoringTaskConfig;
import com.v3d.equalcore.internal.schedule.params.FlagParams;
import com.v3d.equalcore.internal.schedule.params.GpsParams;
import com.v3d.equalcore.internal.schedule.params.MonitoringTaskConfig;
import com.v3d.equalcore.internal.schedule.params.RoamingParams;
import com.v3d.equalcore.internal.schedule.params.RoamingScanParams;
import com.v3d.equalcore.internal.schedule.params.ScanParams;
import com.v3d.equalcore.internal.schedule.params.ScenarioParams;
import com.v3d.equalcore.internal.schedule.params.TaskCriteria;
import com.v3d.equalcore.internal.schedule.params.ThresholdParams;
import com.v3d.equalcore.internal.schedule.params.TimeBasedCollectConfig;
import com.v3d.equalcore.internal.schedule.params.TimeBasedCollectConfigAlt;
import com.v3d.equalcore.internal.schedule.params.UrlParams;
import com.v3d.equalcore.internal.services.application.statistics.task.GenerateKpisTask;
import com.v3d.equalcore.internal.services.application.statistics.task.MidnightTask;
import com.v3d.equalcore.internal.services.application.statistics.task.UpdateProvidersTask;
import com.v3d.equalcore.internal.services.event.questionnaire.followup.FollowUpEventQuestionnaire;
import com.v3d.equalcore.internal.services.event.questionnaire.followup.FollowUpEventQuestionnaireWrapper;
import com.v3d.equalcore.internal.services.netstat.JsonFileStore;
import com.v3d.equalcore.internal.spooler.KpiSpoolFolders;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.spooler2.SpoolerManager;
import com.v3d.equalcore.internal.spooler2.SpoolerTask;
import com.v3d.equalcore.internal.ticket.fetch.TicketFetchTask;
import com.v3d.equalcore.internal.ticket.fetch.TicketFetcher;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.alarm.BatteryAlarmTask;
import com.v3d.equalcore.internal.timebasedmonitoring.alarm.DatAlarmTask;
import com.v3d.equalcore.internal.timebasedmonitoring.alarm.RatAlarmTask;
import com.v3d.equalcore.internal.timebasedmonitoring.battery.TbmBatteryCollector;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.TbmDataCollector;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.cube.DatDataProvider;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.cube.DatTable;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.RatSlotMonitor;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.store.RatDataSource;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.store.RatStore;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.KpiService;
import com.v3d.equalcore.internal.upload.MessageService;
import com.v3d.equalcore.internal.upload.TraceUploadRequest;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds an ExecutableTask for each kind of TaskCriteria. Collaborators are injected once through the
 * constructor, and every createTask call builds fresh per-task objects around them.
 */
public class TaskFactory {

	//Context
	private final Context context;

	//Customer
	private final CustomerConfiguration customerConfig;

	//Services
	private final ManagerRegistry environment;
	/**
	 * The KPI source passed to most tasks. The constructor also feeds it into the
	 * TransitionChecker's ConfigBuilder.
	 */
	private final KpiProviderService provider;
	/**
	 * Services are looked up by the names "trace", "kpi" and "message" and cast to
	 * TraceUploadRequest, KpiService and MessageService. A service of another type registered
	 * under one of these names would fail with a ClassCastException.
	 */
	private final ServiceRegistry monitor;

	//Storage
	private final KpiSpoolFolders spoolFolders;
	private final CounterSet preferences;

	//Queues
	private final Looper looper;
	/**
	 * Handed only to the ticket fetcher and the message fetcher.
	 */
	private final BroadcastSender server;

	//Managers
	private final ConfigurationManager dispatcher;
	/**
	 * Built from the filter set in the constructor. The battery branch uses it to resolve the data
	 * SIM, and the RAT and DAT branches use it to list every SIM slot.
	 */
	private final SimInfoManager simProvider;

	/**
	 * A single TransitionChecker shared by every ConfigUpdateScheduler this factory creates. It is
	 * assigned only in the constructor. The local variables named dataCollector in the battery,
	 * RAT and DAT branches shadow this field and do not replace it.
	 */
	private TransitionChecker dataCollector;
	/**
	 * Derived from the customer's anonymity flag and list of non-anonymized fields. It is shared
	 * by the SIM manager, scenario runners, scan tasks, config schedulers and the post-processing
	 * engine, so they all filter with the same settings.
	 */
	private final AnonymousFilterSet anonymousFilterSet;

	/**
	 * Both switches are passed only to the SpoolerManager in the ConfigParams branch.
	 */
	private final boolean enableTracing;
	private final boolean enableLogging;

    public TaskFactory(Context context, CustomerConfiguration customerConfig,
                       ManagerRegistry environment, KpiProviderService provider,
					   CounterSet preferences, ServiceRegistry monitor,
                       KpiSpoolFolders spoolFolders, ConfigurationManager dispatcher, Looper looper,
                       BroadcastSender server, boolean enableTracing, boolean enableLogging) {

		this.context = context;
		this.customerConfig = customerConfig;
		this.environment = environment;
		this.provider = provider;
		this.preferences = preferences;
		this.monitor = monitor;
		this.spoolFolders = spoolFolders;
		this.dispatcher = dispatcher;
		this.looper = looper;
		this.server = server;
		this.enableTracing = enableTracing;
		this.enableLogging = enableLogging;
		// Must be assigned before the next line, because the SimInfoManager receives this filter
		// set.
		this.anonymousFilterSet = new AnonymousFilterSet(customerConfig.isAnonymous(), customerConfig.getNonAnonymizedFields());
		this.simProvider = new SimInfoManager(context, anonymousFilterSet);

		// The checker takes locations from the GpsLocationCache singleton rather than from a cache
		// owned by this factory.
		this.dataCollector = new TransitionChecker(new ConfigBuilder(context, provider, environment), GpsLocationCache.getInstance());
	}

    /**
     * The unchecked cast to T lets the caller choose the return type. If the caller asks for a
     * type that does not match the branch taken, the ClassCastException is raised at the call
     * site, not inside this method. Branch order matters here: DefaultMonitoringTaskConfig is
     * assignable to MonitoringTaskConfig, so it must be tested first, or default configs would be
     * turned into a ConfigUpdateTask.
     */
    @SuppressWarnings("unchecked")
	public <T extends ExecutableTask> T createTask(TaskCriteria criteria) {

		if(criteria instanceof UrlParams) {
			UrlParams p = (UrlParams) criteria;

			// Log files are expected in a "logs" folder inside the app's internal files directory.
			// The File object only names that path and does not create the folder.
			final File destination = new File(context.getFilesDir() + "/logs");
			// The service registered as "trace" must be a TraceUploadRequest.
			return (T) new LogSendingTask(preferences.getCounterC(), (TraceUploadRequest) monitor.getService("trace"), destination, looper);

		} else if(criteria instanceof ConfigParams) {
			final ConfigParams config = (ConfigParams) criteria;

			// ConfigParams values are copied into the roaming state by position. The passive flag
			// together with the fifth and sixth values form the SamplingSettings, and the roaming
			// settings come from a newly constructed RoamingSettings.
			RoamingConfigState state = new RoamingConfigState(
					config.isEnabled(),
					config.getFirst(),
					config.getSecond(),
					config.getThird(),
					config.getFourth(),
					new SamplingSettings(config.isPassive(), config.getFifth(), config.getSixth()),
					new RoamingSettings(),
					config.getRoamingMode(),
					config.getIdentifier());

			// The spooler receives counter A, the "kpi" service, the spool folders, and the
			// tracing and logging switches given to the factory.
			final SpoolerManager manager = new SpoolerManager(context, preferences.getCounterA(), (KpiService) monitor.getService("kpi"), state, spoolFolders, environment, enableTracing, enableLogging, looper);
			return (T) new SpoolerTask(manager);

		} else if(criteria instanceof DefaultMonitoringTaskConfig){
			// A default config is read through the MonitoringTaskConfig interface, using the same
			// fifteen getters as the next branch.
			final MonitoringTaskConfig config = (DefaultMonitoringTaskConfig) criteria;

			final ClusterState state = new ClusterState(
					config.isEnabled(),
					config.getPriority(),
					config.getLabel(),
					config.getUrl(),
					config.getTargets(),
					config.getDurationMs(),
					config.getInterval(),
					config.getBatchSize(),
					config.isWifiOnly(),
					config.isRoamingAllowed(),
					config.isIndoorOnly(),
					config.getClusterStatus(),
                    config.getRoamingMode(),
                    config.getThreshold(),
					config.getRetryCount());

			// Pending KPIs are counted from the same spool directory that KpiSpoolFolders writes to.
			final PendingKpiCounter pendingCounter = new PendingKpiCounter(context, KpiSpoolFolders.getSpoolDir(context));
			// This scheduler is wired exactly like the one in the MonitoringTaskConfig branch,
			// including the shared TransitionChecker and counter D. Only the task that wraps it
			// differs.
			final ConfigUpdateScheduler scheduler = new ConfigUpdateScheduler(context, preferences.getCounterD(), state, dataCollector, customerConfig, provider, environment.getDataStore(), pendingCounter, anonymousFilterSet);

			return (T) new ConfigFetchTask(scheduler, dispatcher, environment);

		} else if(criteria instanceof MonitoringTaskConfig) {
			final MonitoringTaskConfig config = (MonitoringTaskConfig) criteria;

			final ClusterState state = new ClusterState(
					config.isEnabled(),
					config.getPriority(),
					config.getLabel(),
					config.getUrl(),
					config.getTargets(),
					config.getDurationMs(),
					config.getInterval(),
					config.getBatchSize(),
					config.isWifiOnly(),
					config.isRoamingAllowed(),
					config.isIndoorOnly(),
					config.getClusterStatus(),
                    config.getRoamingMode(),
                    config.getThreshold(),
					config.getRetryCount());

			final PendingKpiCounter pendingCounter = new PendingKpiCounter(context, KpiSpoolFolders.getSpoolDir(context));
			final ConfigUpdateScheduler scheduler = new ConfigUpdateScheduler(context, preferences.getCounterD(), state, dataCollector, customerConfig, provider, environment.getDataStore(), pendingCounter, anonymousFilterSet);

			// The same scheduler wiring as above, but wrapped in a ConfigUpdateTask instead of a
			// ConfigFetchTask.
			return (T) new ConfigUpdateTask(scheduler, dispatcher, environment);

		} else if(criteria instanceof GpsParams) {
			final GpsParams s = (GpsParams) criteria;

			final GpsState state = new GpsState(
					s.isEnabled(),
					s.getCount(),
					s.isPassive(),
					s.getGpsConfiguration());

			// The location boot task gets the GPS state along with the registry, the provider and
			// the shared looper.
			return (T) new LocationBootTask(environment, provider, state, looper);

		} else if(criteria instanceof ScenarioParams) {
			ScenarioParams s = (ScenarioParams) criteria;

			// Three constructor slots take fixed values: false in the sixth, null in the seventh
			// and 0 in the last. Every other slot comes from the criteria.
			final ScenarioConfig scenarioConfig = new ScenarioConfig(
					s.getCount(),
					s.isEnabled(),
					s.getLimit(),
					s.isPassive(),
					s.getOffset(),
					false,
					null,
					s.getSteps(),
					s.getScenarioConfig(),
					s.getScenarioType(),
					s.getFilterList(),
					s.getName(),
                    0);

			// Each call creates a new PreferenceStoreRegistry and reads the "scenario_manager"
			// store from it. The permission checker is given the application context, not the
			// context held by the factory.
			final ScenarioTaskRunner taskRunner = new ScenarioTaskRunner(
							context, scenarioConfig,
							new PreferenceStoreRegistry(context).getPreferences("scenario_manager"),
							new PermissionChecker(context.getApplicationContext()),
							anonymousFilterSet,
							environment, provider, looper);

			// The runner itself is the task that is returned.
			return (T) taskRunner;

		} else if(criteria instanceof CellDataParams) {
			final CellDataParams cellDataParams = (CellDataParams)criteria;

			// Every call builds a new set of questionnaire helpers. None of these helper objects
			// is shared between tasks.
			final Placeholder placeholder = new Placeholder();

			final SurveyController surveyController = new SurveyController(environment);

			// The follow-up store is keyed by this fixed file name, so every questionnaire task
			// built here points at the same file.
			final FollowUpCounter followUpCounter =
					new FollowUpCounter(new JsonFileStore<FollowUpEventQuestionnaireWrapper>(
							context, "com.v3d.equalcore.persister_follow_up_event_questionnaires.json"));

			final TriggerEvaluator triggerEvaluator = new TriggerEvaluator(provider);
			final KpiReporter kpiReporter = new KpiReporter(environment, provider);
			final ScheduleCriteriaFactory factory = new ScheduleCriteriaFactory();

			final CriteriaGroup criteriaGroup = new CriteriaGroup(
					cellDataParams.getFirst(),
					cellDataParams.getSecond(),
					cellDataParams.getThird(),
					cellDataParams.getFourth(),
					cellDataParams.getFifth(),
					cellDataParams.getCells());

			// The wrapper is read once and passed to the task, so any entry added below is in the
			// same object the task receives.
			FollowUpEventQuestionnaireWrapper wrapper = followUpCounter.getWrapper();

			final int typeId = criteriaGroup.getType();
			boolean found = false;

			// Searches the follow-up list for an entry whose identifier equals the group's type.
			// For example, with type 7 and entries 3 and 7, found becomes true and nothing is
			// added. With entries 3 and 5, an entry for 7 is added.
			for(FollowUpEventQuestionnaire item : wrapper.getFollowUpEventQuestionnaireList()){
				if(item.getEventQuestionnaireIdentifier() == typeId) {
					found = true;
				}
			}

			// Makes sure the group's type has a follow-up entry before the task exists. A second
			// call with the same type adds nothing.
			if(!found) {
				wrapper.addFollowUpEventQuestionnaire(typeId);
			}

			return (T) new EventQuestionnaireTask(criteriaGroup, surveyController, placeholder, followUpCounter, triggerEvaluator, kpiReporter, factory, wrapper);

		} else if(criteria instanceof ThresholdParams) {
			ThresholdParams s = (ThresholdParams)criteria;

			s.isFirst();
			// The task is built only around the registry's hands-free detection service.
			return (T) new HandsFreeDetectionTask(environment.getHandsFreeDetectionService());

		} else if(criteria instanceof RoamingScanParams) {
			final RoamingScanParams s = (RoamingScanParams) criteria;

			// The ticket fetcher takes the criteria object itself, together with counter G and the
			// broadcast sender.
			final TicketFetcher fetcher = new TicketFetcher(context, s, preferences.getCounterG(), provider, environment, server);
			return (T) new TicketFetchTask(fetcher);

		} else if (criteria instanceof RoamingParams) {
			final RoamingParams s = (RoamingParams) criteria;

			final RoamingCondition config = new RoamingCondition(
					s.isEnabled(),
					s.isBackground(),
					s.getCount(),
					s.isPassive(),
					s.getRoamingMode());

			// The message fetcher uses the "message" service, counter F, the shared looper and the
			// broadcast sender.
			final MessageFetcher fetcher = new MessageFetcher(
					context,
					config,
					(MessageService) monitor.getService("message"),
					provider,
					environment,
					preferences.getCounterF(), 
					looper,
					server);

			return (T) new MessageFetchTask(fetcher);

		} else if (criteria instanceof ScanParams) {
			final ScanParams s = (ScanParams) criteria;
			// The count selects which statistics task to build: 0 gives UpdateProvidersTask, 1
			// gives GenerateKpisTask and 2 gives MidnightTask. For example, a count of 2 produces
			// a MidnightTask, while a count of 3 reaches the default case and returns null.
			final int type = s.getCount();

			switch (type) {
				case 0: {
					// All three cases build the same ScanRequest from the same getters. They
					// differ only in the task class they create.
					final ScanRequest request = new ScanRequest(
							s.isEnabled(),
							s.getOffset(),
							s.getLimit(),
							s.getPeriod(),
							s.getThreshold(),
							s.getInterval(),
							s.isRetry(),
                            s.isBackground(),
                            s.isPassive(),
							s.getNames(),
							s.getMaxCount());

					// Every scan task shares counter E and the SDK cube database from the
					// EqualDatabaseManager singleton.
					return (T) new UpdateProvidersTask(context, preferences.getCounterE(), request, provider, anonymousFilterSet, EqualDatabaseManager.getInstance().getSdkCubeDatabase());
				}
				case 1: {
					final ScanRequest request = new ScanRequest(
							s.isEnabled(),
							s.getOffset(),
							s.getLimit(),
							s.getPeriod(),
							s.getThreshold(),
							s.getInterval(),
							s.isRetry(),
                            s.isBackground(),
							s.isPassive(),
							s.getNames(),
							s.getMaxCount());

					return (T) new GenerateKpisTask(context, preferences.getCounterE(), request, provider, anonymousFilterSet, EqualDatabaseManager.getInstance().getSdkCubeDatabase());
				}
				case 2: {
					final ScanRequest request = new ScanRequest(
							s.isEnabled(),
							s.getOffset(),
							s.getLimit(),
							s.getPeriod(),
							s.getThreshold(),
							s.getInterval(),
							s.isRetry(),
                            s.isBackground(),
                            s.isPassive(),
							s.getNames(),
							s.getMaxCount());

					return (T) new MidnightTask(context, preferences.getCounterE(), request, provider, anonymousFilterSet, EqualDatabaseManager.getInstance().getSdkCubeDatabase());
				}
				default:
					// Any count other than 0, 1 or 2 yields no task.
					return null;
			}
		// Battery params
		} else if (criteria instanceof BasicCollectConfig) {
			BasicCollectConfig s = (BasicCollectConfig) criteria;
			KpiEventLookupState config = new KpiEventLookupState(s.isEnabled(), s.getGpsConfiguration(), s.getRetryCount(), s.getKpiSettings());

			// If no TelephonyManager is available, this branch returns null without building a
			// collector.
			final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if(telephonyManager != null) {
				// Only the data SIM is monitored. When there is no data SIM, the collector gets
				// SimIdentifier.empty instead of the branch failing.
				final SimIdentifier simId = simProvider.getDataSim().orElse(SimIdentifier.empty);
				// Battery data is persisted under one fixed key, whatever the SIM slot.
				final TbmDataPersister persister = new TbmDataPersister(context, "TBM_BATTERY");
				final TbmBatteryCollector dataCollector = new TbmBatteryCollector(simId, persister, config, provider, preferences.getCounterH());

				// The alarm task pushes its results through the KpiPopulator singleton.
				final BatteryAlarmTask task = new BatteryAlarmTask(dataCollector, KpiPopulator.getInstance(), provider);
				return (T) task;
			}

			return null;
		// Rat params
		} else if (criteria instanceof TimeBasedCollectConfigAlt) {
			final TimeBasedCollectConfigAlt s = (TimeBasedCollectConfigAlt) criteria;

			final KpiMonitoringState config = new KpiMonitoringState(s.isEnabled(), s.getGpsConfiguration(), s.getRetryCount(), s.getCollectMode(), s.getKpiSettings(), s.getCycleLength());

			// A NotInitializedException is logged as a warning, and the branch then falls through
			// to return null.
			try {
				final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				if(tm != null) {
					// The cube lookup is inside the try, so an uninitialized database produces
					// null instead of propagating the exception.
					final RatStore ratStore = EqualDatabaseManager.getInstance().getSdkCubeDatabase().getCube(RatStore.class);
					final RatDataSource dataSource = new RatDataSource(ratStore);

					// One monitor is built per SIM slot reported by the SIM manager. An empty slot
					// list still yields a RatAlarmTask, but with no monitors.
					final ArrayList<RatSlotMonitor> manager = new ArrayList<>();
					for (SimIdentifier simId : simProvider.getSimIdentifiers()) {
						// The persister key includes the slot index, so slot 1 uses "TBM_RAT_1"
						// and each SIM keeps separate persisted data.
						final TbmDataPersister persister = new TbmDataPersister(context, String.valueOf("TBM_RAT_" + simId.getSlotIndex()));
						final RatSlotMonitor dataCollector = new RatSlotMonitor(simId, persister, config, provider, preferences.getCounterI(), dataSource);
						manager.add(dataCollector);
					}

					final RatAlarmTask task = new RatAlarmTask(manager, KpiPopulator.getInstance(), provider);
					return (T) task;
				}

			} catch (NotInitializedException e) {
				LogUtil.warning("V3D-EQ-MANAGER", e.getMessage());
			}
			return null;
		// Dat params
		} else if (criteria instanceof TimeBasedCollectConfig) {
			TimeBasedCollectConfig s = (TimeBasedCollectConfig) criteria;

			MonitoringState config = new MonitoringState(s.isEnabled(), s.getGpsConfiguration(), s.getRetryCount(), s.getCollectMode(), s.getKpiSettings(), s.getCycleLength());

			// Here the telephony check sits outside the try, unlike the RAT branch. The result is
			// the same: null when telephony is missing or the database is not initialized.
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if(tm != null) {
				try {
					final DatTable table = EqualDatabaseManager.getInstance().getSdkCubeDatabase().getCube(DatTable.class);
					final DatDataProvider dataProvider = new DatDataProvider(table);

					final ArrayList<TbmDataCollector> manager = new ArrayList<>();
					for (SimIdentifier simId : simProvider.getSimIdentifiers()) {
						// Keys follow the pattern "TBM_DAT_" plus the slot index, for example
						// "TBM_DAT_0" for slot 0.
						final TbmDataPersister persister = new TbmDataPersister(context, String.valueOf("TBM_DAT_" + simId.getSlotIndex()));
						// DAT collectors take the registry's provider manager instead of the KPI
						// provider, and all of them share counter J.
						final TbmDataCollector dataCollector = new TbmDataCollector(simId, persister, config, environment.getProviderManager(), preferences.getCounterJ(), dataProvider);
						manager.add(dataCollector);
					}

					final DatAlarmTask task = new DatAlarmTask(manager, KpiPopulator.getInstance(), provider);
					return (T) task;
				}
				catch (NotInitializedException e) {
					LogUtil.warning("V3D-EQ-MANAGER", e.getMessage());
				}
			}
			return null;

		} else if (criteria instanceof FlagParams) {
			// This branch reads no value from the FlagParams. The task needs only the file helper
			// and an engine that uses counter K.
			final KpiPostProcessingFileUtils kpiPostProcessingFileUtils = new KpiPostProcessingFileUtils(context);
			final KpiPostProcessorEngine kpiPostProcessorEngine = new KpiPostProcessorEngine(preferences.getCounterK(), context, anonymousFilterSet, environment);
			return (T) new KpiPostProcessingTask(kpiPostProcessingFileUtils, kpiPostProcessorEngine);
		}

		// Criteria of any type not matched above produce no task.
		return null;
	}
}
