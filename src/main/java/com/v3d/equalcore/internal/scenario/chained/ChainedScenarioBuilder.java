/*
 * Builds the chained-test scenarios from the server configuration, keyed by each scenario's
 * position in the server's list. For each scenario it maps trigger ids to KPI events and filter
 * ids to network generations. It then converts the steps through the inherited buildStepConfigs,
 * adds adaptive and random timer settings and weekly scheduling tags, and wraps everything in a
 * ScenarioConfig. A scenario is skipped if its scheduling fails to parse or if no step survives
 * conversion.
 */
package com.v3d.equalcore.internal.scenario.chained;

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
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class ChainedScenarioBuilder extends StepConfigBuilder {
  public ChainedScenarioBuilder(ServerConfiguration serverConfiguration, UserSettings userSettings) {
    super(serverConfiguration, userSettings);
  }

  private List<ScenarioTag> parsePeriods(Scheduling scheduling) throws ParseException {
    ScenarioTag scenarioTag;
    // Start and end times must parse as "HH:mm" in the device locale. A value that does not parse
    // throws ParseException, which abandons the whole scenario in getChainedScenarios.
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

    List<ScenarioTag> tags = new ArrayList<>();

    for (Period cmp : scheduling.getPeriod()) {
      String startTime = cmp.getStart();
      String endTime = cmp.getEnd();

      Date startDate = sdf.parse(startTime);
      Date endDate = sdf.parse(endTime);

      // The parsed dates serve only as a format check. The tag is built from the original strings,
      // so a value like "8:05" is stored as written.
      if (null != startDate && null != endDate) {
        scenarioTag = new ScenarioTag(cmp.getWeekday(), cmp.getStart(), cmp.getEnd());
        tags.add(scenarioTag);
      }
    }

    return tags;
  }

  @SuppressLint("UseSparseArrays")
  public LinkedHashMap<Integer, ScenarioConfig> getChainedScenarios(
      ServerConfiguration configuration,
      UserSettings userSettings,
      ProtectionFilter protectionFilter,
      boolean isOnDemand) {
    LinkedHashMap<Integer, ScenarioConfig> chainedScenarios = new LinkedHashMap<>();
    // An empty map is returned when there is no configuration, no chained-test block, a protection
    // filter that is active (not unfiltered), or data collection turned off. The configuration's
    // inner getConfiguration() must be non-null for this check to run.
    if (configuration == null
        || configuration.getConfiguration().getChainedTests() == null
        || (protectionFilter != null && !protectionFilter.isUnfiltered())
        || !userSettings.isDataCollectEnabled()) {
      return chainedScenarios;
    }

    // Chained tests
    int index = 0;
    ScenarioConfig currentScenarioConfig;
    if (configuration.getConfiguration().getChainedTests() != null) {
      // The index counts every entry in the server list, including entries that are skipped. It
      // becomes the map key and the scenario id.
      for (SsmChainedtestScenario ssmChainedTestScenario :
          configuration
              .getConfiguration()
              .getChainedTests()
              .getSsm()
              .getSsmChainedtestScenarios()) {
        // Reset for each entry so a scenario built in an earlier pass is never stored again under
        // a later index.
        currentScenarioConfig = null;

        if (ssmChainedTestScenario != null
            && ssmChainedTestScenario.getSteps() != null
            && userSettings.isDataCollectEnabled()) {
          try {
            int iteration = ssmChainedTestScenario.getIteration();
            boolean isIgnoreCancelMode = ssmChainedTestScenario.getIgnoreCancelMode();
            Gps gpsObject = ssmChainedTestScenario.getGps();
            ArrayList<Step> steps = ssmChainedTestScenario.getSteps().getSteps();

            // Triggers
            List<TestTrigger> ssmChainedTestTriggers = ssmChainedTestScenario.getTriggers();
            ArrayList<StepTriggerConfig> stepTriggers = new ArrayList<>();
            for (TestTrigger testTrigger : ssmChainedTestTriggers) {
              // Trigger ids that fromInt does not recognise are dropped. RSSI-change triggers are
              // recorded as the broader radio-updated event.
              EQKpiEvents kpiType = EQKpiEvents.fromInt(testTrigger.getId());
              if (kpiType != null) {
                if (kpiType == EQKpiEvents.RADIO_RSSI_CHANGED) {
                  kpiType = EQKpiEvents.RADIO_UPDATED;
                }
                stepTriggers.add(new StepTriggerConfig(kpiType));
              }
            }

            // Filters
            List<TestFilter> ssmChainedTestFilters = ssmChainedTestScenario.getFilters();
            ArrayList<StepFilterConfig> stepFilters = new ArrayList<>();
            for (TestFilter testFilter : ssmChainedTestFilters) {
              EQNetworkGeneration networkGeneration =
                  EQManagerUtils.generationFromCode(testFilter.getId());

              // Filter codes that map to UNKNOWN are dropped. If none remain, the filter list is
              // empty.
              if (networkGeneration != EQNetworkGeneration.UNKNOWN) {
                stepFilters.add(new StepFilterConfig(networkGeneration));
              }
            }

            ArrayList<StepConfig> stepConfigs =
                buildStepConfigs(
                    configuration,
                    userSettings,
                    gpsObject,
                    steps,
                    stepTriggers,
                    stepFilters,
                    false,
                    isOnDemand);

            // Without an adaptive timer block, the no-argument config is used. Otherwise the timer
            // is built enabled, with the server's min, max, distance, max iteration and default
            // values.
            AdaptiveTimerConfig lAdapTimer;
            if (ssmChainedTestScenario.getAdaptiveTimer() != null) {
              AdaptiveTimer lAdaptTimerTmp = ssmChainedTestScenario.getAdaptiveTimer();
              lAdapTimer =
                  new AdaptiveTimerConfig(
                      true,
                      lAdaptTimerTmp.getMin(),
                      lAdaptTimerTmp.getMax(),
                      lAdaptTimerTmp.getDistance(),
                      lAdaptTimerTmp.getMaxiteration(),
                      lAdaptTimerTmp.getDefault());
            } else {
              lAdapTimer = new AdaptiveTimerConfig();
            }
            RandomTimerConfig lRandTimer;
            if (ssmChainedTestScenario.getRandomTimer() != null) {
              RandomTimer lRandTimerTmp = ssmChainedTestScenario.getRandomTimer();
              lRandTimer = new RandomTimerConfig(true, lRandTimerTmp.getTestsPerWeek());
            } else {
              // A missing random timer block gives a disabled timer with 0 tests per week.
              lRandTimer = new RandomTimerConfig(false, 0);
            }

            // Only ParseException is caught, so an exception of another type raised while reading
            // this scenario propagates out of getChainedScenarios.
            List<ScenarioTag> scenarioTags = parsePeriods(ssmChainedTestScenario.getScheduling());

            String chainedLabel = ssmChainedTestScenario.getLabel();

            int mode = ssmChainedTestScenario.getMode();
            currentScenarioConfig =
                new ScenarioConfig(
                    index,
                    true,
                    iteration,
                    isIgnoreCancelMode,
                    -1,
                    false,
                    null,
                    stepConfigs,
                    lAdapTimer,
                    lRandTimer,
                    scenarioTags,
                    chainedLabel,
                    mode);
          } catch (ParseException e) {
            // After this log line, currentScenarioConfig is still null, so the scenario is left
            // out while the index still advances.
            LogUtil.error(
                "V3D-EQ-CONFIG",
                "Failed to parse scheduling. " + e.getLocalizedMessage());
          }
        }

        // A scenario is kept only if at least one step converted. For example, with three server
        // entries where the second fails, the map holds keys 0 and 2.
        if (currentScenarioConfig != null && currentScenarioConfig.getSteps().size() > 0) {
          chainedScenarios.put(index, currentScenarioConfig);
        }
        index++;
      }
    }

    return chainedScenarios;
  }
}
