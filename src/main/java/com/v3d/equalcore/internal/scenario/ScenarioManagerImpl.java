/*
 * Keeps one Scenario per pair of scenario id and service mode, built lazily from the ScenarioState
 * configuration, and answers scenario and survey queries against them. Most queries go through
 * getOrCreateScenario, which reuses the cached Scenario or calls createScenario. createScenario
 * picks a state store by mode, builds the OCM or SSM Scenario and puts it in the map, replacing
 * any earlier entry. startSurvey is the only path that passes metadata, so it is how an OCM
 * scenario's steps get rebuilt from a Bundle. Survey listing and permission collection read the
 * configuration directly rather than the cache.
 */
package com.v3d.equalcore.internal.scenario;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.enums.EQOnClickSurveyMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.api.ScenarioManagerApi;
import com.v3d.equalcore.internal.manager.registry.PreferenceStore;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SpoolerStepConfig;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.state.storage.FallbackScenarioStore;
import com.v3d.equalcore.internal.scenario.state.storage.ScenarioStateStore;
import com.v3d.equalcore.internal.scenario.state.storage.SharedPreferencesScenarioStore;
import com.v3d.equalcore.internal.config.model.ScenarioState;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.survey.service.EQSurveyImpl;
import com.v3d.equalcore.internal.survey.service.EQSurveyImplManager;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;
import app.script.model.ScriptEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ScenarioManagerImpl extends BaseManager<ScenarioState>
        implements ScenarioManagerApi
{
    /**
     * Keyed by (scenario id, mode) pairs; Pair compares both members by value, so a new Pair built
     * for a lookup finds an entry stored under an equal one.
     */
    private final HashMap<Pair<Integer, EQServiceMode>, Scenario> scenarios;
    private final PreferenceStore preferenceStore;
    private final PermissionChecker collector;
    private final AnonymousFilterSet anonymousFilterSet;
    private final ManagerRegistry services;
    private final KpiProviderService eventProvider;
    private final Looper looper;


    public ScenarioManagerImpl(Context context,
                               ScenarioState config,
                               PreferenceStore preferenceStore,
                               PermissionChecker collector,
                               AnonymousFilterSet anonymousFilterSet,
                               ManagerRegistry services,
                               KpiProviderService eventProvider, Looper looper) {
        super(context, config);
        this.scenarios = new HashMap<>(8);
        this.preferenceStore = preferenceStore;
        this.collector = collector;
        this.anonymousFilterSet = anonymousFilterSet;
        this.services = services;
        this.eventProvider = eventProvider;
        this.looper = looper;
    }

    /**
     * A cache miss builds the scenario with no arguments, so the configured steps are used
     * unchanged. createScenario also inserts it into the map, so later calls reuse the same
     * instance.
     */
    private Scenario getOrCreateScenario(Integer scenarioId, EQServiceMode mode) {
        Scenario scenario = scenarios.get(new Pair<>(scenarioId, mode));
        if (scenario != null)
            return scenario;

        scenario = createScenario(scenarioId, mode, null);
        return scenario;
    }
    
    /**
     * Builds a step executor for every step of every given scenario only to ask which permissions
     * it needs in the given mode. The checker passed in uses the default constructor, so it is
     * disabled. Duplicates across steps are kept, and a null array from an executor is skipped.
     */
    private Collection<String> collectRequiredPermissions(EQServiceMode mode, List<ScenarioConfig> scenarios) {
    	final Collection<String> permissions = new ArrayList<>();
    	final ScenarioKpiChecker kpiChecker = new ScenarioKpiChecker();
    	for (ScenarioConfig scenario : scenarios) {
    		for (StepConfig step : scenario.getSteps()) {
            	final EQBaseStepExecutor stepExecutor = step.getStepExecutor(getContext(), kpiChecker, collector,
                        anonymousFilterSet, services, eventProvider, looper);
            	final String[] stepPermissions = stepExecutor.getRequiredPermissions(mode);
            	if (stepPermissions != null)
                	permissions.addAll(Arrays.asList(stepPermissions));
    		}
    	}
    	return permissions;
    }

    private Scenario createScenario(
            int scenarioId, EQServiceMode mode, Bundle args)
    {
        Context context;
        ScenarioState config;
        ScenarioStateStore stateStore;
        ScenarioConfig scenarioConfig;
        EQSurveyImplManager surveyImplManager;
        Scenario scenario;

        context = getContext();
        config = getConfig();

        // OCM scenarios keep their state in a FallbackScenarioStore and every other mode in a
        // SharedPreferencesScenarioStore; both wrap the same preference store. For an unsupported
        // mode the store is built and then dropped when the switch throws.
        if (mode == EQServiceMode.OCM)
            stateStore = new FallbackScenarioStore(preferenceStore);
        else
            stateStore = new SharedPreferencesScenarioStore(preferenceStore);


        PermissionChecker collector = this.collector;
        AnonymousFilterSet anonymousFilterSet = this.anonymousFilterSet;
        ManagerRegistry services = this.services;
        KpiProviderService eventProvider = this.eventProvider;
        Looper looper = this.looper;
        switch (mode)
        {
            case OCM:
                scenarioConfig = config.getFallbackScenario(scenarioId);
                RoamingMode roamingMode = config.getRoamingMode();

                // Arguments are applied only when a Bundle was passed, as from startSurvey, and
                // the configured fallback scenario is enabled; otherwise the configuration is used
                // as stored.
                if (args != null && scenarioConfig.isEnabled())
                {
                    // Missing keys keep defaults: sync false, the iteration count from the
                    // configuration, and interval -1, which turns off the pause rewrite below.
                    boolean sync = args.getBoolean("com.v3d.eqcore.sync", false);
                    int iteration = args.getInt("com.v3d.eqcore.iteration", scenarioConfig.getIterations());
                    int interval = args.getInt("com.v3d.eqcore.interval", -1);
                    ArrayList<StepConfig> steps = scenarioConfig.getSteps();
                    int index = scenarioConfig.getIndex();
                    boolean enabled = scenarioConfig.isEnabled();
                    boolean ignoreCancelMode = scenarioConfig.isIgnoreCancelMode();
                    int priority = scenarioConfig.getPriority();
                    CellRecord questionnaire = scenarioConfig.getQuestionnaire();

                    // With a positive interval and at least two steps, the last step is replaced
                    // by a pause of that interval. Example: steps A, B, C with interval 30 become
                    // A, B, then PauseStepConfig(30), because size counts down 3, 2, 1 and only
                    // the final step sees size 1.
                    if (interval > 0 && steps.size() > 1)
                    {
                        int size = steps.size();
                        ArrayList<StepConfig> newSteps = new ArrayList<>(size);
                        for (StepConfig step : steps)
                        {
                            if (size > 1) //Steps
                                newSteps.add(step);
                            else //PauseStep
                                newSteps.add(new PauseStepConfig(interval, roamingMode));

                            size -= 1;
                        }

                        steps = newSteps;
                    }

                    // Works on a copy, so removing spooler steps never changes the list held by
                    // the stored configuration, even when no interval rewrite happened.
                    Iterator iterator;
                    // if sync : remove the spooler steps
                    ArrayList<StepConfig> toExecute = new ArrayList<>(steps);
                    if (sync)
                    {
                        iterator = toExecute.iterator();
                        while (iterator.hasNext())
                        {
                            if (((StepConfig) iterator.next()) instanceof SpoolerStepConfig)
                                iterator.remove();
                        }
                    }

                    // The new ScenarioConfig carries the adjusted iterations, sync flag and step
                    // list, and keeps the original timers, schedule, label and mode.
                    scenarioConfig = new ScenarioConfig(
                            index, enabled, iteration, ignoreCancelMode, priority, sync,
                            questionnaire, toExecute, scenarioConfig.getAdaptiveTimer(),
                            scenarioConfig.getRandomTimer(), scenarioConfig.getSchedule(),
                            scenarioConfig.getLabel(), scenarioConfig.getMode()
                    );
                }

                surveyImplManager = services.getSurveyManager();
                scenario = new Scenario(context, scenarioConfig, mode, stateStore,  collector,
                        anonymousFilterSet, services, eventProvider, surveyImplManager, looper);
                break;
            case SSM:

                scenarioConfig = config.getScenario(scenarioId);
                surveyImplManager = services.getSurveyManager();
                scenario = new Scenario(context, scenarioConfig, mode, stateStore, collector,
                        anonymousFilterSet, services, eventProvider, surveyImplManager, looper);
                break;
            default:
                throw new UnsupportedOperationException("Can't get scenario list for unknown service mode (" + mode + ")");

        }

        // The put comes after construction, so a later call for the same id and mode, such as
        // startSurvey, replaces the cached scenario and its state.
        scenarios.put(new Pair<>(scenarioId, mode), scenario);
        return scenario;
    }
    @Override
    public void registerKpi(int scenarioId, EQKpiInterface eventData)
    {
        // KPIs always go to the OCM scenario's current step executor, never to an SSM one.
        getOrCreateScenario(scenarioId, EQServiceMode.OCM).getCurrentStepExecutor().onKpi(eventData);
    }

    @Override
    public boolean isServiceActive(int scenarioId, EQServiceMode mode)
    {
        // May create and cache the scenario just to read its status.
        return getOrCreateScenario(scenarioId, mode).getStatus() == Scenario.EQScenarioStatus.RUNNING;
    }

    @Override
    public EQSurvey getSurvey(int scenarioId) {
        Scenario scenario = getOrCreateScenario(scenarioId, EQServiceMode.OCM);
        return scenario.getActiveSurvey();
    }

    @Override
    public Collection<String> getRequiredPermissions() {

        final ScenarioState config = getConfig();
        final ArrayList<String> permissions = new ArrayList<>();
        permissions.addAll(collectRequiredPermissions(EQServiceMode.SSM, config.getScenarioList()));
        permissions.addAll(collectRequiredPermissions(EQServiceMode.OCM, config.getFallbackScenarioList()));
        return permissions;
    }

    @Override
    public boolean isSurveyActive(int scenarioId) {

        Scenario scenario = getOrCreateScenario(scenarioId, EQServiceMode.OCM);
        List<StepConfig> list = scenario.getScenarioConfig().getSteps();
        // True when the first configured step has GPS enabled; an empty step list gives false.
        return !list.isEmpty() && list.get(0).getGps().isEnabled();
    }

    @Override
    public EQOnClickSurveyMode getOnClickSurveyMode(int scenarioId) {
        ScenarioConfig scenarioConfig;
        scenarioConfig = getConfig().getFallbackScenario(scenarioId);

        // The questionnaire tag is used as an ordinal into EQOnClickSurveyMode: a tag of 1 returns
        // values()[1]. A negative tag, a tag past the last constant or a missing questionnaire
        // gives UNKNOWN.
        if (scenarioConfig.getQuestionnaire() != null)
        {
            int questionnaireTag = scenarioConfig.getQuestionnaire().getTag();
            if (questionnaireTag >= 0 && questionnaireTag < EQOnClickSurveyMode.values().length)
                return EQOnClickSurveyMode.values()[(int) questionnaireTag];
        }
        return EQOnClickSurveyMode.UNKNOWN;
    }

    @Override
    public ScriptEntry getSurveyData(int scenarioId)
    {
        ScenarioConfig scenarioConfig = getConfig().getFallbackScenario(scenarioId);

        // A disabled fallback scenario yields null, which getAllSurveys filters out.
        if (!scenarioConfig.isEnabled())
        {
            LogUtil.warning("V3D-EQ-SCENARIO", "Failed to get ScenarioConfig");
            return null;
        }

        ArrayList<StepConfig> stepConfigs = scenarioConfig.getSteps();
        ArrayList<EQOnClickStepDetail> eqOnClickStepDetailList = new ArrayList<>(stepConfigs.size());
        // The step configurations are added directly as step details, so each StepConfig is used
        // as an EQOnClickStepDetail.
        eqOnClickStepDetailList.addAll(stepConfigs);

        return new ScriptEntry(scenarioId, scenarioConfig.getIterations(), scenarioConfig.getPriority(), scenarioConfig.getMode(), scenarioConfig.getLabel(), eqOnClickStepDetailList);
    }

    @Override
    public void setSurvey(int scenarioId, EQSurvey survey)
    {
        // Null is rejected. Anything else is cast to EQSurveyImpl, so an EQSurvey of another type
        // throws ClassCastException; the OCM scenario then uploads it with the flag set to true.
        if (survey == null)
            throw new IllegalArgumentException("Survey must not be different from the one in this instance.");

        Scenario scenario = getOrCreateScenario(scenarioId, EQServiceMode.OCM);
        scenario.uploadSurvey(((EQSurveyImpl) survey), true);
    }

    @Override
    public boolean canStartService(int scenarioId, EQServiceMode mode)
    {
        LogUtil.debug("V3D-EQ-SCENARIO", "Scenario stopped (" + scenarioId + " , " + mode + ")");
        // Only a running scenario is stopped, with the reason "Abort by user", and then true is
        // returned; any other status gives false and changes nothing.
        Scenario scenario = getOrCreateScenario(scenarioId, mode);
        if (scenario.getStatus() == Scenario.EQScenarioStatus.RUNNING) {
            scenario.stop("Abort by user");
            return true;
        }

        return false;
    }

    @Override
    public ArrayList<ScriptEntry> getAllSurveys()
    {
        ArrayList<ScriptEntry> surveys = new ArrayList<>();
        // A disabled configuration gives an empty list; otherwise there is one entry per enabled
        // fallback scenario id, in the key set's iteration order.
        if (!getConfig().isEnabled())
            return surveys;

        ScenarioState config = getConfig();
        for (Integer scenario : config.getFallbackScenarios().keySet())
        {
            ScriptEntry surveysData = getSurveyData(scenario);
            if (surveysData != null)
                surveys.add(surveysData);

        }
        return surveys;
    }

    @Override
    public int getSurveyStatus(int scenarioId) {
        Scenario scenario = getOrCreateScenario(scenarioId, EQServiceMode.OCM);
        List<StepConfig> list = scenario.getScenarioConfig().getSteps();
        // Returns the first step's GPS accuracy, or -1 when the scenario has no steps.
        return (list.isEmpty()) ? -1 : list.get(0).getGps().getAccuracy();
    }

    @Override
    public void startSurvey(int scenarioId, EQServiceMode mode, Bundle metadata)
    {
        // Always rebuilds, replacing any cached scenario for this id and mode so that the metadata
        // takes effect; the scenario is not started here.
        createScenario(scenarioId, mode, metadata);
    }

    @Override
    public void startScenario(int scenarioId, EQServiceMode mode, ScenarioEventListener eventListener)
    {
        // A scenario created on a cache miss uses the unmodified configuration unless startSurvey
        // has already cached a rebuilt one.
        Scenario scenario = getOrCreateScenario(scenarioId, mode);
        // The listener is set before start so that it receives the start events. A start failure
        // is only logged, and the listener stays attached.
        scenario.setListener(eventListener);
        try {
            scenario.start();
        } catch (EQFunctionalException e) {
            LogUtil.warning("V3D-EQ-SCENARIO", "Cannot start the scenario (" + e + ")");
        }
    }

    @Override
    public String getName() {
        return "ScenarioManager";
    }

    /**
     * start and stop do nothing; scenarios are created and started on demand by the methods above.
     */
    @Override
    public void start()
    {

    }

    @Override
    public void stop(EQKpiEvents eqKpiEvents)
    {

    }
}
