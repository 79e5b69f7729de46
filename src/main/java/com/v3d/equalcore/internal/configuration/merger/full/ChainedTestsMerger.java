/*
 * Turns the chained-test scenarios of a server configuration into ScenarioConfig objects keyed by
 * each scenario's position in the server list. buildScenarioMap works only when the configuration
 * and its chained tests exist, the protection filter is unfiltered and data collection is on. For
 * each scenario it turns trigger ids into KPI events and filter ids into network generations, and
 * builds the step configs with the inherited createStepConfigs. It then adds the adaptive timer,
 * random timer and schedule from parsePeriods. A scenario that is null, has no steps, has a bad
 * schedule period or yields no step configs is left out, but its position is still counted.
 */
package com.v3d.equalcore.internal.configuration.merger.full;

import android.annotation.SuppressLint;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.server.model.AdaptiveTimer;
import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.Period;
import com.v3d.equalcore.internal.configuration.server.model.RandomTimer;
import com.v3d.equalcore.internal.configuration.server.model.Scheduling;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.SsmChainedtestScenario;
import com.v3d.equalcore.internal.configuration.server.model.steps.Step;
import com.v3d.equalcore.internal.configuration.server.model.steps.TestFilter;
import com.v3d.equalcore.internal.configuration.server.model.steps.TestTrigger;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import k.e.b.a.log.LogUtil;

/**
 * The constructor only hands the configuration and settings to the base merger; buildScenarioMap
 * is where the work happens.
 */
class ChainedTestsMerger extends BaseConfigMerger {

    ChainedTestsMerger(ServerConfiguration serverConfiguration, UserSettings settings){
        super(serverConfiguration, settings);
    }

    /**
     * Parse the periods and create a list of scenarioTag object
     * @return the scenario tag list
     * @throws ParseException exception while parsing scheduling
     */
    private List<ScenarioTag> parsePeriods(Scheduling scheduling) throws ParseException {
        // Every period's start and end must parse with "HH:mm"; a ParseException from any one
        // period leaves the loop and rejects the whole schedule rather than skipping that period.
        // For example, "08:30" passes, while "8h30" throws when 'h' is met where ':' is expected.
        List<ScenarioTag> result = new ArrayList<>();
        for (Period period : scheduling.getPeriod()) {
            // Retrieve start and end
            String start = period.getStart();
            String end = period.getEnd();

            // Check format
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            if (format.parse(start) != null && format.parse(end) != null) {
                // The tag keeps the original start and end strings, not the parsed dates.
                result.add(new ScenarioTag(period.getWeekday(), period.getStart(), period.getEnd()));
            }
        }
        return result;
    }

    /**
     * This method parses the SSM part
     */
    @SuppressLint("UseSparseArrays")
    LinkedHashMap<Integer, ScenarioConfig> buildScenarioMap(ServerConfiguration serverConfiguration, UserSettings settings, ProtectionFilter protectionFilter) {
        // Insertion order follows the server list, and keys are list positions rather than a
        // running count of kept scenarios.
        LinkedHashMap<Integer, ScenarioConfig> scenarioConfigList = new LinkedHashMap<>();
        // If any gate fails, an empty map is returned, never null; protectionFilter must be
        // non-null because isUnfiltered is called on it.
        if (serverConfiguration != null
                && serverConfiguration.getConfiguration().getChainedTests() != null
                && protectionFilter.isUnfiltered()
                && settings.isDataCollectEnabled()) {

            // Parse step configuration
            int mIndex = 0;
            if (serverConfiguration.getConfiguration().getChainedTests() != null) {
                // mIndex counts every entry of this list, including skipped ones, so it always
                // equals the entry's position.
                for (SsmChainedtestScenario scenario : serverConfiguration.getConfiguration().getChainedTests().getSsm().getSsmChainedtestScenarios()) {
                    ScenarioConfig scenarioConfig = null;
                    // A null scenario or a missing steps block leaves scenarioConfig null, so
                    // nothing is stored for this position.
                    if (scenario != null && scenario.getSteps() != null && settings.isDataCollectEnabled()) {

                        try {
                            // Scenarios built from the server configuration are always marked
                            // enabled.
                            boolean enabled = true;
                            int iterations = scenario.getIteration();
                            boolean ignoreCancelSignal = scenario.getIgnoreCancelMode();

                            Gps gps = scenario.getGps();

                            ArrayList<Step> testsConfiguration = scenario.getSteps().getSteps();

                            List<TestTrigger> scenarioConfigurationTriggers = scenario.getTriggers();

                            ArrayList<StepTriggerConfig> stepTriggerConfigs = new ArrayList<>();

                            // The triggers list is iterated directly, so it must be non-null; ids
                            // that EQKpiEvents.fromInt cannot map are dropped.
                            for (TestTrigger trigger : scenarioConfigurationTriggers) {
                                // Parse the ids
                                EQKpiEvents event = EQKpiEvents.fromInt(trigger.getId());
                                if (event != null) {
                                    // RADIO_RSSI_CHANGED is mapped to RADIO_UPDATED
                                    if (event == EQKpiEvents.RADIO_RSSI_CHANGED) {
                                        event = EQKpiEvents.RADIO_UPDATED;
                                    }
                                    stepTriggerConfigs.add(new StepTriggerConfig(event));
                                }
                            }

                            List<TestFilter> scenarioConfigurationFilters = scenario.getFilters();
                            ArrayList<StepFilterConfig> stepFilterConfigs = new ArrayList<>();

                            // The filters list must be non-null as well; each id goes through
                            // generationFromCode, and only known generations are kept.
                            for (TestFilter filter : scenarioConfigurationFilters) {
                                EQNetworkGeneration networkGeneration = EQManagerUtils.generationFromCode(filter.getId());
                                // Unknown generations are ignored
                                if (networkGeneration != EQNetworkGeneration.UNKNOWN) {
                                    stepFilterConfigs.add(new StepFilterConfig(networkGeneration));
                                }
                            }

                            // These locals start at false and zero; the zeros are replaced only
                            // when an adaptive timer is present, and the flag passed to
                            // createStepConfigs stays false.
                            boolean isAdaptativeTimerEnabled = false;
                            int adaptiveDefault = 0;
                            int adaptiveMax = 0;
                            int adaptiveMin = 0;
                            int adaptiveThreshold = 0;
                            int adaptiveIterations = 0;

                            // The scenario-level triggers, filters and GPS are handed to every
                            // step built here; this happens before the schedule is parsed, so a
                            // later ParseException throws these step configs away.
                            ArrayList<StepConfig> stepConfigList = createStepConfigs(serverConfiguration, settings, gps, testsConfiguration, stepTriggerConfigs, stepFilterConfigs, isAdaptativeTimerEnabled);

                            // Parse the Adaptative Timer
                            AdaptiveTimerConfig adaptiveTimerConfig;
                            AdaptiveTimer adaptiveTimer = scenario.getAdaptiveTimer();
                            // With no adaptive timer, the no-argument config is used: disabled,
                            // with every value zero.
                            if (adaptiveTimer == null) {
                                adaptiveTimerConfig = new AdaptiveTimerConfig();
                            }
                            else {
                                adaptiveMin = adaptiveTimer.getMin();
                                adaptiveMax = adaptiveTimer.getMax();
                                adaptiveThreshold = adaptiveTimer.getDistance();
                                adaptiveIterations = adaptiveTimer.getMaxiteration();
                                adaptiveDefault = adaptiveTimer.getDefault();
                                // The server's distance becomes the threshold, and its
                                // maxiteration becomes the iteration limit.
                                adaptiveTimerConfig = new AdaptiveTimerConfig(true, adaptiveMin, adaptiveMax, adaptiveThreshold, adaptiveIterations, adaptiveDefault);
                            }

                            RandomTimer randomTimer = scenario.getRandomTimer();
                            RandomTimerConfig randomTimerConfig;
                            if (randomTimer == null) {
                                // With no random timer, the config is disabled with zero tests per
                                // week.
                                randomTimerConfig = new RandomTimerConfig(false, 0);
                            } else {
                                int testPerWeek = randomTimer.getTestsPerWeek();
                                randomTimerConfig = new RandomTimerConfig(true, testPerWeek);
                            }


                            // getScheduling must be non-null, since parsePeriods reads its periods
                            // without a check.
                            List<ScenarioTag> schedule = parsePeriods(scenario.getScheduling());

                            // Label and mode are passed through as given. The ScenarioConfig built
                            // next gets priority -1, is not sequential, has no questionnaire, and
                            // keeps empty trigger and filter lists, because that constructor does
                            // not take them; the triggers and filters reach the steps only.
                            String mLabel = scenario.getLabel();
                            int mMode = scenario.getMode();

                            // After building step config list, create scenario configuration
                            scenarioConfig = new ScenarioConfig(mIndex, enabled, iterations, ignoreCancelSignal, -1, false, null, stepConfigList, adaptiveTimerConfig, randomTimerConfig, schedule, mLabel, mMode);
                        } catch (ParseException e) {
                            // The scenario is dropped and only logged, so the other scenarios are
                            // still processed.
                            LogUtil.error("V3D-EQ-CONFIG", "Failed to parse scheduling. " + e.getLocalizedMessage());
                        }
                    }

                    // Add scenario to the list if at least one step has been created
                    if (scenarioConfig != null && scenarioConfig.getSteps().size() > 0) {
                        // A scenario with zero step configs is not stored, so keys can have gaps:
                        // if position 1 of three yields no steps, the keys are 0 and 2.
                        scenarioConfigList.put(mIndex, scenarioConfig);
                    }

                    // This runs for kept and skipped scenarios alike, which keeps keys aligned
                    // with server positions.
                    mIndex++;
                }
            }
        }

        return scenarioConfigList;
    }
}
