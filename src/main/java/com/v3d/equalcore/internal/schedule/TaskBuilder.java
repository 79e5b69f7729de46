/*
 * Turns task parameter objects into schedulable Task instances. toTask dispatches on the runtime
 * type of a TaskCriteria and either builds the task inline or hands off to a to*Task helper. Each
 * builder checks the config's own guards, usually an enabled flag plus a positive interval. It
 * then copies the parameters into a task config and serializes that config to a JSON string
 * through the matching serializeTaskToJsonObject overload. Finally it pairs the JSON with a
 * ScheduleCriteria, which is usually a copy of the parameters' own criteria with its start pushed
 * into the future. A builder returns null when its guards fail, so callers must expect no task.
 */
package com.v3d.equalcore.internal.schedule;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.CoverageStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.FtpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.HttpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.MailStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PingStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SmsStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VideoStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VoiceStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.NamedCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.DateCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.LabelCriterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.eventquestionnaire.QuestionnaireTimes;
import com.v3d.equalcore.internal.eventquestionnaire.controller.ScheduleCriteriaFactory;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.task.config.ApplicationStatisticsTaskConfig;
import com.v3d.equalcore.internal.task.config.ClusterTaskConfig;
import com.v3d.equalcore.internal.task.config.ExtendedClusterTaskConfig;
import com.v3d.equalcore.internal.task.config.GpsTaskConfig;
import com.v3d.equalcore.internal.task.config.HandsFreeTaskConfig;
import com.v3d.equalcore.internal.task.config.IntervalTaskConfig;
import com.v3d.equalcore.internal.task.config.QuestionnaireTaskConfig;
import com.v3d.equalcore.internal.task.config.RoamingModeTaskConfig;
import com.v3d.equalcore.internal.task.config.RoamingTaskConfig;
import com.v3d.equalcore.internal.task.config.ScheduledTaskConfig;
import com.v3d.equalcore.internal.task.config.TimedTaskConfig;
import com.v3d.equalcore.internal.task.config.UrlTaskConfig;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.BatteryTaskConfig;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.DatTaskConfig;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.MonitoringEventListSerializer;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.RatTaskConfig;
import com.v3d.equalcore.internal.scenario.serializer.CoverageStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.MailStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.PauseStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.PingStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.ScenarioData;
import com.v3d.equalcore.internal.scenario.serializer.SmsStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.StepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.VideoStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.VoiceStepSerializer;
import com.v3d.equalcore.internal.scenario.serializer.WebStepSerializer;
import com.v3d.equalcore.internal.step.serializer.ftp.FtpStepSerializer;
import com.v3d.equalcore.internal.scenario.step.http.HttpStepSerializer;
import com.v3d.equalcore.internal.scenario.step.scoring.ScoringStepSerializer;
import com.v3d.equalcore.internal.serialization.ssm.SsmStepEntitySerializer;
import com.v3d.equalcore.internal.ssm.transition.SsmTransitionSerializer;
import com.v3d.equalcore.internal.serialization.trigger.AppUsageTriggerSerializer;
import com.v3d.equalcore.internal.serialization.trigger.DateTimeTriggerSerializer;
import com.v3d.equalcore.internal.serialization.trigger.LaunchCountTriggerSerializer;
import com.v3d.equalcore.internal.serialization.trigger.TriggerSerializer;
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
import com.v3d.equalcore.internal.schedule.params.TimedParams;
import com.v3d.equalcore.internal.schedule.params.UrlParams;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the Tasks to be scheduled
 * according to TaskCriteria needs
 *
 */
class TaskBuilder {

    /**
     * Builds a new ScheduleCriteria whose start is now plus delay milliseconds. The trigger id,
     * override deadline and network type are copied, and each boolean requirement becomes the 1 or
     * 0 the constructor takes. Example: a delay of 300000 computed at 12:00:00 gives a start of
     * 12:05:00. A zero delay makes the task due immediately.
     */
    private ScheduleCriteria copyWithDelay(ScheduleCriteria criteria, long delay) {
        return new ScheduleCriteria(criteria.getTriggerId(), (System.currentTimeMillis() + delay), criteria.getOverrideDeadline(), (criteria.isChargingRequired()) ? 1 : 0, (criteria.isDeviceIdleRequired()) ? 1 : 0, criteria.getRequiredNetworkType(), (criteria.isExactTimeRequired()) ? 1 : 0, (criteria.isDozeAuthorized()) ? 1 : 0);
    }

    /**
     * Produces a type 11 FULL-mode task only when the collect config is enabled and its retry
     * count is positive; otherwise it returns null. The retry count is also the wait in seconds
     * that copywithDelay(BasicCollectConfig) uses when priority is 1, so the guard rules out a
     * zero wait in that mode.
     */
    Task toAlarmTask(BasicCollectConfig criteria) {

        Task task = null;
        if (criteria.isEnabled() && (criteria.getRetryCount() > 0)) {
            BatteryTaskConfig taskConfig = new BatteryTaskConfig(criteria.isEnabled(), criteria.getPriority(), criteria.getGpsConfiguration(), criteria.getRetryCount(), criteria.getKpiSettings());

            // The start comes from the priority-based overload copywithDelay(BasicCollectConfig),
            // not from copyWithDelay. Priority 1, priority 2 and any other value therefore choose
            // between an interval wait, a wait to the next day boundary and no wait.
            task = new Task(11, KernelMode.FULL, taskConfig.getTaskName(), serializeTaskToJsonObject(taskConfig).toString(), copywithDelay(criteria));
        }

        return task;
    }

    /**
     * Requires the scan to be enabled and a positive offset; the offset is the period in seconds
     * used by alignment mode 1. Unlike most builders, the start is not now plus a delay but an
     * instant aligned to a period counted from the criteria's own start timestamp.
     */
    Task toSamplingTask(ScanParams criteria) {

        Task task = null;
        if (criteria.isEnabled() && criteria.getOffset() > 0) {
            ApplicationStatisticsTaskConfig taskConfig = new ApplicationStatisticsTaskConfig(criteria.isEnabled(), criteria.getCount(), criteria.getNames(), criteria.getOffset(), criteria.getLimit(), criteria.getPeriod(), criteria.getThreshold(), criteria.getInterval(), criteria.isRetry(), criteria.isBackground(), criteria.isPassive(), criteria.getMaxCount());

            task = new Task(10, KernelMode.SAMPLING, taskConfig.getTaskName(), serializeTaskToJsonObject(taskConfig).toString(), applicationStatisticTimeAlignment(criteria));
        }
        return task;
    }

    /**
     * Aligns the next trigger time on the period chosen by the task type,
     * counted from the start timestamp of the criteria.
     *
     * @param criteria
     * @return
     */
    private ScheduleCriteria applicationStatisticTimeAlignment(ScanParams criteria) {

        // Period in milliseconds chosen by getCount(): 0 selects ten minutes, 1 the offset in
        // seconds, and 2 one day. Any other count leaves the period at 0.
        long timeBasePeriod;
        switch (criteria.getCount()) {
            case 0: // 10 minutes
                timeBasePeriod = 600000L;
                break;

            case 1: // configured interval
                // Worked example: an offset of 900 gives 900000 ms, a 15 minute period.
                timeBasePeriod = criteria.getOffset() * 1000L;
                break;

            case 2: // 1 day
                timeBasePeriod = 86400000L;
                break;

            default:
                timeBasePeriod = 0;
        }

        // The cast binds to timeBasePeriod before the division, so the millisecond value is
        // narrowed to int first. Ten minutes gives 600 seconds and a day gives 86400 seconds.
        int period = (int) timeBasePeriod / 1000;

        // Only the start timestamp of the original criteria is used, as the alignment origin.
        // Every other field is copied unchanged into the returned criteria.
        ScheduleCriteria scheduleCriteria = criteria.getCriteria();
        long originTime = scheduleCriteria.getStartTimestamp();
        // The period handed to QuestionnaireTimes is in seconds, while the current time and the
        // origin are epoch milliseconds. Changing the conversion above changes the unit these
        // calls receive.
        long alignedTimestamp = QuestionnaireTimes.alignToPeriod(System.currentTimeMillis(), period, originTime);
        // The next trigger is derived from the aligned instant rather than from now, with the same
        // period and origin. It becomes the start timestamp of the returned criteria.
        long nextTriggerTimestamp = QuestionnaireTimes.nextTriggerTime(alignedTimestamp, period, originTime);

        return new ScheduleCriteria(scheduleCriteria.getTriggerId(), nextTriggerTimestamp, scheduleCriteria.getOverrideDeadline(), (scheduleCriteria.isChargingRequired()) ? 1 : 0, (scheduleCriteria.isDeviceIdleRequired()) ? 1 : 0, scheduleCriteria.getRequiredNetworkType(), (scheduleCriteria.isExactTimeRequired()) ? 1 : 0, (scheduleCriteria.isDozeAuthorized()) ? 1 : 0);
    }

    /**
     * Needs the first flag set and a positive low value; low is also the wait in seconds used when
     * the base is 100. Yields a type 15 FULL-mode task whose start comes from
     * copywithDelay(ThresholdParams).
     */
    Task toTechnoTask(ThresholdParams criteria) {

        Task task = null;
        if (criteria.isFirst() && criteria.getLow() > 0) {
            HandsFreeTaskConfig taskConfig = new HandsFreeTaskConfig(criteria.isFirst(), criteria.isSecond(), criteria.getBase(), criteria.getLow(), criteria.getHigh(), criteria.getStep());

            task = new Task(15, KernelMode.FULL, taskConfig.getTaskName(), serializeTaskToJsonObject(taskConfig).toString(), copywithDelay(criteria));
        }

        return task;
    }

    /**
     * Requires enabled and a positive count. The count is both the serialized interval and the
     * delay in seconds, so a count of 60 writes interval 60 and starts the task one minute from
     * now. The resulting type 16 task gets priority 0.
     */
    Task toPostProcessingTask(FlagParams taskConfig) {

        Task task = null;
        if (taskConfig.isEnabled() && (taskConfig.getCount() > 0)) {
            IntervalTaskConfig intervalTaskConfig = new IntervalTaskConfig(taskConfig.isEnabled(), taskConfig.getCount());

            task = new Task(16, KernelMode.SAMPLING, "POST_PROCESSING_TASK", serializeTaskToJsonObject(intervalTaskConfig).toString(), copyWithDelay(taskConfig.getCriteria(), taskConfig.getCount() * 1000L));
            task.setPriority(0);
        }

        return task;
    }

    /**
     * General toTask processing
     */
    Task toTask(TaskCriteria criteria, ScheduleCriteria scheduleCriteria) {

        // Every branch assigns task exactly once, either null or a built task. The
        // scheduleCriteria argument is used only by the ScenarioParams and CellDataParams
        // branches; all other branches take their schedule from the criteria embedded in the
        // parameters.
        Task task;

        // The instanceof chain is order sensitive because the first matching branch wins. A
        // subtype must be tested before its supertype, as DefaultMonitoringTaskConfig is tested
        // before MonitoringTaskConfig.
        if (criteria instanceof ConfigParams) {
            ConfigParams taskCriteria = (ConfigParams) criteria;
            task = null;

            // A positive first value is required because it is also the delay in seconds. With
            // first set to 120, the type 1 spooler task starts two minutes from now and carries
            // priority 1.
            if (taskCriteria.isEnabled() && (taskCriteria.getFirst() > 0)) {

                ScheduledTaskConfig taskConfig = new ScheduledTaskConfig(taskCriteria.isEnabled(), taskCriteria.getFirst(), taskCriteria.getSecond(), taskCriteria.getThird(), taskCriteria.getFourth(), taskCriteria.isPassive(), taskCriteria.getFifth(), taskCriteria.getSixth(), taskCriteria.getRoamingMode(), taskCriteria.getIdentifier());

                task = new Task(1, KernelMode.SAMPLING, "SPOOLER_TASK", serializeTaskToJsonObject(taskConfig).toString(), copyWithDelay(taskCriteria.getCriteria(), taskCriteria.getFirst() * 1000L));
                task.setPriority(1);
            }

        } else if (criteria instanceof UrlParams) {
            task = null;
            UrlParams taskCriteria = (UrlParams) criteria;

            // The count both gates the type 2 task and sets its delay in seconds. Multiplying by
            // 1000L widens to long, so large second counts are not computed in int arithmetic.
            if (taskCriteria.isEnabled() && (taskCriteria.getCount() > 0)) {

                UrlTaskConfig urlTaskConfig = new UrlTaskConfig(taskCriteria.isEnabled(), taskCriteria.getCount(), taskCriteria.getLimit(), taskCriteria.getUrl());

                task = new Task(2, KernelMode.SAMPLING, "LOGS_TASK", serializeTaskToJsonObject(urlTaskConfig).toString(), copyWithDelay(taskCriteria.getCriteria(), taskCriteria.getCount() * 1000L));
            }
        } else if (criteria instanceof DefaultMonitoringTaskConfig) {
            task = null;
            // The object is handled through its supertype MonitoringTaskConfig. Only the config
            // class built below sets this branch apart from the next one.
            MonitoringTaskConfig taskCfg = (DefaultMonitoringTaskConfig) criteria;

            if (taskCfg.isEnabled() && (taskCfg.getPriority() > 0)) {
                // Declaring the variable as ClusterTaskConfig makes the compiler pick
                // serializeTaskToJsonObject(ClusterTaskConfig). The extended config is therefore
                // written with exactly the same keys as the plain one.
                ClusterTaskConfig clusterTaskConfig = new ExtendedClusterTaskConfig(taskCfg.isEnabled(), taskCfg.getPriority(), taskCfg.getLabel(), taskCfg.getUrl(), taskCfg.getTargets(), taskCfg.getDurationMs(), taskCfg.getInterval(), taskCfg.getBatchSize(), taskCfg.isWifiOnly(), taskCfg.isRoamingAllowed(), taskCfg.isIndoorOnly(), taskCfg.getThreshold(), taskCfg.getClusterStatus(), taskCfg.getRetryCount(), taskCfg.getRoamingMode());

                // Priority serves as the delay in seconds here, and this type 9 task is also given
                // task priority 2.
                task = new Task(9, KernelMode.SAMPLING, "TRANSITION_TASK", serializeTaskToJsonObject(clusterTaskConfig).toString(), copyWithDelay(taskCfg.getCriteria(), taskCfg.getPriority() * 1000L));
                task.setPriority(2);
            }
        } else if (criteria instanceof MonitoringTaskConfig) {
            task = null;
            MonitoringTaskConfig taskCfg = (MonitoringTaskConfig) criteria;

            // Same guard and delay rule as the branch above, but with a plain ClusterTaskConfig,
            // type 3, and no explicit task priority.
            if (taskCfg.isEnabled() && (taskCfg.getPriority() > 0)) {
                ClusterTaskConfig clusterTaskConfig = new ClusterTaskConfig(taskCfg.isEnabled(), taskCfg.getPriority(), taskCfg.getLabel(), taskCfg.getUrl(), taskCfg.getTargets(), taskCfg.getDurationMs(), taskCfg.getInterval(), taskCfg.getBatchSize(), taskCfg.isWifiOnly(), taskCfg.isRoamingAllowed(), taskCfg.isIndoorOnly(), taskCfg.getThreshold(), taskCfg.getClusterStatus(), taskCfg.getRetryCount(), taskCfg.getRoamingMode());

                task = new Task(3, KernelMode.SAMPLING, "CONFIGURATION_UPDATE_TASK", serializeTaskToJsonObject(clusterTaskConfig).toString(), copyWithDelay(taskCfg.getCriteria(), taskCfg.getPriority() * 1000L));
            }

        } else if (criteria instanceof RoamingScanParams) {
            task = null;
            RoamingScanParams taskCriteria = (RoamingScanParams) criteria;

            // The count gates the type 7 task and is its delay in seconds.
            if (taskCriteria.isEnabled() && (taskCriteria.getCount() > 0)) {
                RoamingModeTaskConfig roamingModeTaskConfig = new RoamingModeTaskConfig(taskCriteria.isEnabled(), taskCriteria.getCount(), taskCriteria.isPassive(), taskCriteria.getRoamingMode());

                task = new Task(7, KernelMode.SAMPLING, "TICKET_TASK", serializeTaskToJsonObject(roamingModeTaskConfig).toString(), copyWithDelay(taskCriteria.getCriteria(), taskCriteria.getCount() * 1000L));
            }

        } else if (criteria instanceof TimedParams) {
            task = null;
            TimedParams taskCriteria = (TimedParams) criteria;

            // The count, not the duration, drives both the guard and the delay; the duration is
            // only forwarded into the config.
            if (taskCriteria.isEnabled() && (taskCriteria.getCount() > 0)) {
                TimedTaskConfig timedTaskConfig = new TimedTaskConfig(taskCriteria.isEnabled(), taskCriteria.getDuration(), taskCriteria.getCount(), taskCriteria.isPassive(), taskCriteria.getRoamingMode());

                task = new Task(4, KernelMode.SAMPLING, "REVERSE_GEOCODING_TASK", serializeTaskToJsonObject(timedTaskConfig).toString(), copyWithDelay(taskCriteria.getCriteria(), taskCriteria.getCount() * 1000L));
                task.setPriority(0);
            }
        } else if (criteria instanceof ScenarioParams) {
            task = null;
            ScenarioParams taskCriteria = (ScenarioParams) criteria;

            // A caller-supplied schedule takes precedence. Both it and the parameters are wrapped
            // in a new ScenarioParams, which is used from here on.
            if (scheduleCriteria != null) {
                taskCriteria = new ScenarioParams(taskCriteria, scheduleCriteria);
            }

            // Only the enabled flag is checked. There is no interval guard, because the schedule
            // is used as is, without an added delay.
            if (taskCriteria.isEnabled()) {
                ScenarioData scenarioTaskConfig = new ScenarioData(taskCriteria.getCount(), taskCriteria.isEnabled(), taskCriteria.getLimit(), taskCriteria.isPassive(), taskCriteria.getOffset(), taskCriteria.getSteps(), taskCriteria.getFilters(), taskCriteria.getTriggers(), taskCriteria.getFilterList(), taskCriteria.getScenarioConfig(), taskCriteria.getScenarioType(), taskCriteria.getName());

                // An enabled scenario with an empty step list still produces no task.
                if (scenarioTaskConfig.getSteps().size() > 0) {
                    // The Task name comes from the scenario data's script name rather than from a
                    // fixed constant.
                    task = new Task(5, KernelMode.SAMPLING, scenarioTaskConfig.getScriptName(), serializeTaskToJsonObject(scenarioTaskConfig).toString(), taskCriteria.getCriteria());
                }
            }

        } else if (criteria instanceof GpsParams) {
            task = null;
            GpsParams taskCriteria = (GpsParams) criteria;

            // The count gates the type 6 task and is its delay in seconds.
            if (taskCriteria.isEnabled() && (taskCriteria.getCount() > 0)) {
                GpsTaskConfig gpsTaskConfig = new GpsTaskConfig(taskCriteria.isEnabled(), taskCriteria.getCount(), taskCriteria.getGpsConfiguration(), taskCriteria.isPassive());

                task = new Task(6, KernelMode.SAMPLING, "BOOT_TASK", serializeTaskToJsonObject(gpsTaskConfig).toString(), copyWithDelay(taskCriteria.getCriteria(), taskCriteria.getCount() * 1000L));
            }
        } else if (criteria instanceof CellDataParams) {
            // The caller's schedule is passed through, and toSurveyTask computes one when it is
            // null.
            task = toSurveyTask((CellDataParams) criteria, scheduleCriteria);
        } else if (criteria instanceof RoamingParams) {

            task = null;
            RoamingParams taskCriteria = (RoamingParams) criteria;

            // The count gates the type 8 task and is its delay in seconds. The background flag
            // goes into the config but plays no part in scheduling.
            if (taskCriteria.isEnabled() && (taskCriteria.getCount() > 0)) {
                RoamingTaskConfig roamingTaskConfig = new RoamingTaskConfig(taskCriteria.isEnabled(), taskCriteria.isBackground(), taskCriteria.getCount(), taskCriteria.isPassive(), taskCriteria.getRoamingMode());

                task = new Task(8, KernelMode.SAMPLING, "MESSAGE_TASK", serializeTaskToJsonObject(roamingTaskConfig).toString(), copyWithDelay(taskCriteria.getCriteria(), taskCriteria.getCount() * 1000L));
            }
        } else if (criteria instanceof ThresholdParams) {
            // The remaining types go to dedicated builders, which apply their own guards and
            // return null when those fail.
            task = toTechnoTask((ThresholdParams) criteria);

        } else if (criteria instanceof BasicCollectConfig) {
            task = toAlarmTask((BasicCollectConfig) criteria);

        } else if (criteria instanceof TimeBasedCollectConfigAlt) {
            task = toTbmTask((TimeBasedCollectConfigAlt) criteria);

        } else if (criteria instanceof TimeBasedCollectConfig) {
            task = toTbmCollectTask((TimeBasedCollectConfig) criteria);

        } else if (criteria instanceof ScanParams) {
            task = toSamplingTask((ScanParams) criteria);
        } else if (criteria instanceof FlagParams) {
            task = toPostProcessingTask((FlagParams) criteria);
        } else {
            // An unrecognized criteria type yields null rather than an exception.
            task = null;
        }

        return task;
    }

    /**
     * Builds a type 13 FULL-mode task when the config is enabled with a positive retry count. The
     * payload adds cycle length and collect mode to the alarm-style fields, and the start comes
     * from copywithDelay(TimeBasedCollectConfig).
     */
    Task toTbmCollectTask(TimeBasedCollectConfig criteria) {

        Task task = null;
        if (criteria.isEnabled() && (criteria.getRetryCount() > 0)) {
            DatTaskConfig taskConfig = new DatTaskConfig(criteria.isEnabled(), criteria.getPriority(), criteria.getGpsConfiguration(), criteria.getRetryCount(), criteria.getCycleLength(), criteria.getCollectMode(), criteria.getKpiSettings());

            task = new Task(13, KernelMode.FULL, taskConfig.getTaskName(), serializeTaskToJsonObject(taskConfig).toString(), copywithDelay(criteria));
        }

        return task;
    }

    /**
     * Same guard and flow as toTbmCollectTask, but for TimeBasedCollectConfigAlt, using
     * RatTaskConfig and type 12. Its serializer writes the same keys.
     */
    Task toTbmTask(TimeBasedCollectConfigAlt criteria) {
        Task task = null;
        if (criteria.isEnabled() && (criteria.getRetryCount() > 0)) {
            RatTaskConfig taskConfig = new RatTaskConfig(criteria.isEnabled(), criteria.getPriority(), criteria.getGpsConfiguration(), criteria.getRetryCount(), criteria.getCycleLength(), criteria.getCollectMode(), criteria.getKpiSettings());

            task = new Task(12, KernelMode.FULL, taskConfig.getTaskName(), serializeTaskToJsonObject(taskConfig).toString(), copywithDelay(criteria));
        }

        return task;
    }

    /**
     * Builds the type 14 survey task. A caller-supplied schedule wins; otherwise
     * ScheduleCriteriaFactory computes one from the parameters.
     */
    Task toSurveyTask(CellDataParams criteria, ScheduleCriteria scheduleCriteria) {
        Task task = null;

        /* Calculate trigger times. */
        ScheduleCriteriaFactory factory = new ScheduleCriteriaFactory();

        if (scheduleCriteria == null) {
            scheduleCriteria = factory.criteriaForSettings(criteria, false);
        }

        // When the factory also returns null, no task is built and the method returns null.
        if (scheduleCriteria != null) {
            // The parameter values are forwarded into the config without checks, unlike the
            // enabled and interval guards of the other builders.
            QuestionnaireTaskConfig eventQuestionnaireTaskConfig = new QuestionnaireTaskConfig(criteria.getFirst(), criteria.getSecond(), criteria.getThird(), criteria.getFourth(), criteria.getFifth(), criteria.getCells());

            task = new Task(14, KernelMode.SAMPLING, eventQuestionnaireTaskConfig.getTaskName(), serializeTaskToJsonObject(eventQuestionnaireTaskConfig).toString(), scheduleCriteria);
        }

        return task;

    }

    // Base 100 waits the configured interval, base 200 waits until the same time on the next day
    private ScheduleCriteria copywithDelay(ThresholdParams criteria) {
        // Base 200 example: if DateFormatter.startOfDayMillis returns an instant 22 hours before
        // now, the delay is 24 h minus 22 h, which is 7200000 ms. Any base other than 100 or 200
        // gives a zero delay, so the task is due at once.
        long timeBasePeriod;
        switch (criteria.getBase()) {
            case 100:
                timeBasePeriod = criteria.getLow() * 1000L;
                break;

            case 200:
                timeBasePeriod = (DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L) - System.currentTimeMillis();
                break;

            default:
                timeBasePeriod = 0;
        }

        // Unlike the three priority-based overloads below, this one builds its result through
        // copyWithDelay.
        return copyWithDelay(criteria.getCriteria(), timeBasePeriod);
    }

    // Mode 1 waits the configured interval, mode 2 waits until the same time on the next day
    private ScheduleCriteria copywithDelay(BasicCollectConfig criteria) {
        // With priority 1 and a retry count of 3600, the delay is 3600000 ms, or one hour. A
        // priority of 0 or 3 gives zero delay.
        long timeBasePeriod;
        switch (criteria.getPriority()) {
            case 1:
                timeBasePeriod = criteria.getRetryCount() * 1000L;
                break;

            case 2:
                timeBasePeriod = (DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L) - System.currentTimeMillis();
                break;

            default:
                timeBasePeriod = 0;
        }

        // The result is built inline with the same field copying as copyWithDelay, so a new
        // ScheduleCriteria field has to be copied here too.
        return new ScheduleCriteria(criteria.getCriteria()
            .getTriggerId(), (System.currentTimeMillis() + timeBasePeriod), criteria.getCriteria()
            .getOverrideDeadline(), (criteria.getCriteria()
            .isChargingRequired()) ? 1 : 0, (criteria.getCriteria()
            .isDeviceIdleRequired()) ? 1 : 0, criteria.getCriteria()
            .getRequiredNetworkType(), (criteria.getCriteria()
            .isExactTimeRequired()) ? 1 : 0, (criteria.getCriteria()
            .isDozeAuthorized()) ? 1 : 0);
    }

    /**
     * Same priority rule as the BasicCollectConfig overload. Priority 1 waits the retry count in
     * seconds, priority 2 waits until DateFormatter's day start plus one day, and other values do
     * not wait.
     */
    private ScheduleCriteria copywithDelay(TimeBasedCollectConfig criteria) {
        long timeBasePeriod;

        switch (criteria.getPriority()) {
            case 1:
                timeBasePeriod = criteria.getRetryCount() * 1000L;
                break;

            case 2:
                timeBasePeriod = (DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L) - System.currentTimeMillis();
                break;

            default:
                timeBasePeriod = 0;
        }

        return new ScheduleCriteria(criteria.getCriteria().getTriggerId(), (System.currentTimeMillis() + timeBasePeriod), criteria.getCriteria().getOverrideDeadline(), (criteria.getCriteria().isChargingRequired()) ? 1 : 0, (criteria.getCriteria().isDeviceIdleRequired()) ? 1 : 0, criteria.getCriteria().getRequiredNetworkType(), (criteria.getCriteria().isExactTimeRequired()) ? 1 : 0, (criteria.getCriteria().isDozeAuthorized()) ? 1 : 0);
    }

    /**
     * Identical computation for TimeBasedCollectConfigAlt. A change to the delay rule has to be
     * repeated in all three priority-based overloads.
     */
    private ScheduleCriteria copywithDelay(TimeBasedCollectConfigAlt criteria) {
        long timeBasePeriod;

        switch (criteria.getPriority()) {
            case 1:
                timeBasePeriod = criteria.getRetryCount() * 1000L;
                break;

            case 2:
                timeBasePeriod = (DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L) - System.currentTimeMillis();
                break;

            default:
                timeBasePeriod = 0;
        }

        return new ScheduleCriteria(criteria.getCriteria().getTriggerId(), (System.currentTimeMillis() + timeBasePeriod), criteria.getCriteria().getOverrideDeadline(), (criteria.getCriteria().isChargingRequired()) ? 1 : 0, (criteria.getCriteria().isDeviceIdleRequired()) ? 1 : 0, criteria.getCriteria().getRequiredNetworkType(), (criteria.getCriteria().isExactTimeRequired()) ? 1 : 0, (criteria.getCriteria().isDozeAuthorized()) ? 1 : 0);
    }

    /**
     * Writes the application statistics config under fixed JSON keys, which are what the reader of
     * the payload looks up. Each key is fed by the getter shown beside it; for example, interval
     * comes from getLimit().
     */
    private JSONObject serializeTaskToJsonObject(ApplicationStatisticsTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        // The names are copied one by one into a JSONArray before the try, so an empty list yields
        // an empty regexps array.
        JSONArray regexps = new JSONArray();
        for (String regexp : taskConfig.getNames()) {
            regexps.put(regexp);
        }
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("task_type", taskConfig.getTaskId());
            object.put("interval", taskConfig.getLimit());
            object.put("regexps", regexps);
            object.put("monitoring_conditions", taskConfig.getCount());
            object.put("volume_threshold", taskConfig.getMaxSize());
            object.put("usage_threshold_in_seconds", taskConfig.getMinSize());
            object.put("throughput_threshold", taskConfig.getThreshold());
            object.put("volume_enabled", taskConfig.isUploadOnWifi());
            object.put("usage_enabled", taskConfig.isRoaming());
            object.put("throughput_enabled", taskConfig.isDeferred());
            object.put("campaign_id", taskConfig.getRetries());
        } catch (JSONException e) {
            // A JSONException is only logged. The method still returns the object with whatever
            // keys were put before the failure, and every serializer here follows this rule.
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Writes the survey config and converts each trigger criterion with the serializer for its
     * runtime type: DateCriterion, NamedCriterion or LabelCriterion. Criteria of any other type
     * are skipped, so the array can be shorter than the event list, or empty.
     */
    private JSONObject serializeTaskToJsonObject(QuestionnaireTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        JSONArray triggers = new JSONArray();
        try {
            object.put("identifier", taskConfig.getTaskId());
            object.put("survey_identifier", taskConfig.getLimit());
            object.put("redisplay_delay", taskConfig.getPriority());
            object.put("validity_duration", taskConfig.getInterval());
            object.put("maximum_surveys", taskConfig.getTimeout());
            for (Criterion trigger : taskConfig.getEvents()) {
                TriggerSerializer serializer;
                if (trigger instanceof DateCriterion) {
                    serializer = new DateTimeTriggerSerializer();
                } else if (trigger instanceof NamedCriterion) {
                    serializer = new AppUsageTriggerSerializer();
                } else if (trigger instanceof LabelCriterion) {
                    serializer = new LaunchCountTriggerSerializer();
                } else {
                    serializer = null;
                }
                if (serializer != null) {
                    triggers.put(serializer.serialize(trigger));
                }
            }
            // The trigger array is attached only after the loop, so a JSONException raised earlier
            // leaves this key absent.
            object.put("event_questionnaire_trigger", triggers);
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getLocalizedMessage());
        }
        return object;
    }

    /**
     * Six scalar fields with no nested objects: enabled comes from isWifiOnly() and
     * ssm_only_enabled from isRoaming().
     */
    private JSONObject serializeTaskToJsonObject(HandsFreeTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isWifiOnly());
            object.put("ssm_only_enabled", taskConfig.isRoaming());
            object.put("task_type", taskConfig.getTaskId());
            object.put("interval", taskConfig.getLimit());
            object.put("techno_detail", taskConfig.getInterval());
            object.put("usage_duration", taskConfig.getTimeout());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * The smallest payload: the enabled flag and the count, the same number toPostProcessingTask
     * uses as the delay in seconds.
     */
    private JSONObject serializeTaskToJsonObject(IntervalTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("interval", taskConfig.getCount());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * roaming_mode is written as the enum ordinal, so reordering that enum's constants changes the
     * stored number. The same holds for every ordinal written in this class.
     */
    private JSONObject serializeTaskToJsonObject(ScheduledTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("interval", taskConfig.getTaskId());
            object.put("expiration", taskConfig.getLimit());
            object.put("absolutemaxsize", taskConfig.getInterval());
            object.put("relativemaxsize", taskConfig.getTimeout());
            object.put("wifimode_enabled", taskConfig.isWifiOnly());
            object.put("wifimode_sizelimit", taskConfig.getMinSize());
            object.put("wifimode_timelimit", taskConfig.getMaxSize());
            object.put("roaming_mode", taskConfig.getRoamingMode().ordinal());
            object.put("group_id", taskConfig.getSubId());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    private JSONObject serializeTaskToJsonObject(UrlTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("interval", taskConfig.getPriority());
            object.put("level", taskConfig.getCount());
            object.put("log_url", taskConfig.getUrl());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Serves both ClusterTaskConfig and ExtendedClusterTaskConfig, since toTask declares the
     * variable with the base type.
     */
    private JSONObject serializeTaskToJsonObject(ClusterTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("interval", taskConfig.getTaskId());
            object.put("folder", taskConfig.getTaskName());
            // toExternalForm() writes the URL as a string. A null URL would throw
            // NullPointerException, which the JSONException handler does not catch.
            object.put("portal_url", taskConfig.getUrl().toExternalForm());
            object.put("transitions", taskConfig.getEntries());
            object.put("version", taskConfig.getTimestamp());
            object.put("scenario_id", taskConfig.getLimit());
            object.put("log_level", taskConfig.getInterval());
            object.put("license_active", taskConfig.isWifiOnly());
            object.put("force_http", taskConfig.isForced());
            object.put("wifi_only", taskConfig.isRoaming());
            object.put("group_id", taskConfig.getTimeout());
            // cluster_status is stored as an enum ordinal as well.
            object.put("cluster_status", taskConfig.getClusterStatus().ordinal());
            object.put("default_configuration_version", taskConfig.getPriority());
            object.put("roaming_mode", taskConfig.getRoamingMode().ordinal());
            // the raw list put above is replaced by its serialized form
            JSONArray transitions = new JSONArray();
            for (EntryGroup transition : taskConfig.getEntries()) {
                // Each EntryGroup is converted by a fresh SsmTransitionSerializer, and the array
                // keeps the list order.
                transitions.put(new SsmTransitionSerializer().toJson(transition));
            }
            object.put("transitions", transitions);
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Four keys: interval carries getTaskId(), and wifi_only carries isForced().
     */
    private JSONObject serializeTaskToJsonObject(RoamingModeTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("interval", taskConfig.getTaskId());
            object.put("wifi_only", taskConfig.isForced());
            object.put("roaming_mode", taskConfig.getRoamingMode().ordinal());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * timeout comes from getTimestamp(), and interval from the count that toTask also uses as the
     * delay.
     */
    private JSONObject serializeTaskToJsonObject(TimedTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("timeout", taskConfig.getTimestamp());
            object.put("interval", taskConfig.getCount());
            object.put("wifimode_enabled", taskConfig.isForced());
            object.put("roaming_mode", taskConfig.getRoamingMode().ordinal());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Builds the scenario payload in layers. First come the top-level scalars and the adaptive and
     * random timer objects. Then the step filters and triggers as enum ordinals, the scheduling
     * periods, and finally the steps.
     */
    private JSONObject serializeTaskToJsonObject(ScenarioData taskConfig) {
        JSONObject object = new JSONObject();
        JSONArray steps = new JSONArray();
        try {
            object.put("enabled", taskConfig.isActive());
            object.put("id", taskConfig.getId());
            object.put("iteration", taskConfig.getPriority());
            object.put("ignore_cancel", taskConfig.isRepeatable());
            object.put("duration", taskConfig.getDuration());
            AdaptiveTimerConfig adaptiveTimer = taskConfig.getOptions();
            JSONObject adaptiveTimerObject = new JSONObject();
            // The inner try keeps a failure in the adaptive timer from aborting the rest. The
            // partly filled object is still attached under adaptive_timer.
            try {
                adaptiveTimerObject.put("enabled", adaptiveTimer.isEnabled());
                adaptiveTimerObject.put("min_timer", adaptiveTimer.getMin());
                adaptiveTimerObject.put("max_timer", adaptiveTimer.getMax());
                adaptiveTimerObject.put("gps_distance", adaptiveTimer.getDistance());
                adaptiveTimerObject.put("max_iteration", adaptiveTimer.getMaxIteration());
                adaptiveTimerObject.put("default_timer", adaptiveTimer.getDefaultValue());
            } catch (JSONException e) {
                LogUtil.log("SsmStepEntitySerializer", e.getMessage());
            }
            object.put("adaptive_timer", adaptiveTimerObject);
            RandomTimerConfig randomTimer = taskConfig.getRange();
            JSONObject randomTimerObject = new JSONObject();
            // Same pattern for the random timer, which writes only enabled and tests_per_week.
            try {
                randomTimerObject.put("enabled", randomTimer.isEnabled());
                randomTimerObject.put("tests_per_week", randomTimer.getTestsPerWeek());
            } catch (JSONException e) {
                LogUtil.log("SsmStepEntitySerializer", e.getMessage());
            }
            object.put("random_timer", randomTimerObject);
            object.put("label", taskConfig.getLabel());
            JSONArray stepFilters = new JSONArray();
            for (StepFilterConfig filter : taskConfig.getFilters()) {
                // Each filter contributes only its network generation ordinal, so the array holds
                // one integer per filter, in list order.
                stepFilters.put(filter.getNetworkGeneration().ordinal());
            }
            object.put("step_filters", stepFilters);
            JSONArray stepTriggers = new JSONArray();
            for (StepTriggerConfig trigger : taskConfig.getTriggers()) {
                // Each trigger is reduced to its event ordinal.
                stepTriggers.put(trigger.getEvent().ordinal());
            }
            object.put("step_triggers", stepTriggers);
            JSONArray schedulingPeriods = new JSONArray();
            for (ScenarioTag period : taskConfig.getConditions()) {
                // Each period has its own try, so a period whose put fails is logged and left out
                // while later periods are still written.
                try {
                    JSONObject periodObject = new JSONObject();
                    periodObject.put("weekday", period.getDayOfWeek());
                    periodObject.put("period_start", period.getStartTime());
                    periodObject.put("period_end", period.getStopTime());
                    schedulingPeriods.put(periodObject);
                } catch (JSONException e) {
                    LogUtil.log("SsmStepEntitySerializer", e.getMessage());
                }
            }
            object.put("scheduling_periods", schedulingPeriods);
            // Steps are dispatched by runtime type to a matching serializer; ShooterStepConfig
            // goes to SsmStepEntitySerializer. An unlisted step type is dropped from the array
            // without a log entry, so a new step config class needs a branch here.
            for (StepConfig step : taskConfig.getSteps()) {
                StepSerializer serializer;
                if (step instanceof CoverageStepConfig) {
                    serializer = new CoverageStepSerializer();
                } else if (step instanceof HttpStepConfig) {
                    serializer = new HttpStepSerializer();
                } else if (step instanceof FtpStepConfig) {
                    serializer = new FtpStepSerializer();
                } else if (step instanceof PauseStepConfig) {
                    serializer = new PauseStepSerializer();
                } else if (step instanceof ShooterStepConfig) {
                    serializer = new SsmStepEntitySerializer();
                } else if (step instanceof ScoringStepConfig) {
                    serializer = new ScoringStepSerializer();
                } else if (step instanceof WebStepConfig) {
                    serializer = new WebStepSerializer();
                } else if (step instanceof VideoStepConfig) {
                    serializer = new VideoStepSerializer();
                } else if (step instanceof VoiceStepConfig) {
                    serializer = new VoiceStepSerializer();
                } else if (step instanceof SmsStepConfig) {
                    serializer = new SmsStepSerializer();
                } else if (step instanceof PingStepConfig) {
                    serializer = new PingStepSerializer();
                } else if (step instanceof MailStepConfig) {
                    serializer = new MailStepSerializer();
                } else {
                    serializer = null;
                }
                if (serializer != null) {
                    steps.put(serializer.toJson(step));
                }
            }
            // steps is written last, so a JSONException raised while building the steps leaves
            // this key absent while the earlier keys remain.
            object.put("steps", steps);
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getLocalizedMessage());
        }
        return object;
    }

    /**
     * The enabled flag goes under location_enabled rather than enabled, and
     * battery_protection_enabled comes from isForced().
     */
    private JSONObject serializeTaskToJsonObject(GpsTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("location_enabled", taskConfig.isEnabled());
            object.put("interval", taskConfig.getTaskId());
            // stored as a string here, unlike the monitoring tasks
            object.put("gps", serializeGpsConfiguration(taskConfig.getGpsConfiguration()).toString());
            object.put("battery_protection_enabled", taskConfig.isForced());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getLocalizedMessage());
        }
        return object;
    }

    /**
     * message_enabled_by_user receives isRoamingAllowed(), and interval receives the limit.
     */
    private JSONObject serializeTaskToJsonObject(RoamingTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isEnabled());
            object.put("message_enabled_by_user", taskConfig.isRoamingAllowed());
            object.put("interval", taskConfig.getLimit());
            object.put("wifi_only", taskConfig.isForced());
            object.put("roaming_mode", taskConfig.getRoamingMode().ordinal());
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * The GPS settings go under the upper-case key GPS as a nested object. The GPS JSON is turned
     * into a string and parsed back into a new JSONObject, and a parse failure reaches the same
     * JSONException handler.
     */
    private JSONObject serializeTaskToJsonObject(BatteryTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isUserActivity());
            object.put("alarm_type", taskConfig.getTaskId());
            object.put("interval", taskConfig.getInterval());
            String gps = serializeGpsConfiguration(taskConfig.getGpsConfiguration()).toString();
            object.put("GPS", new JSONObject(gps));
            // Event list conversion goes to MonitoringEventListSerializer, with a new instance
            // created on each call.
            object.put("events_configuration", new MonitoringEventListSerializer().serializeEvents(taskConfig.getMonitoringEvents()));
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Same layout as the battery serializer, plus campaign_id and collect_mode (an ordinal). Here
     * interval comes from getDuration() rather than getInterval().
     */
    private JSONObject serializeTaskToJsonObject(DatTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isUserActivity());
            object.put("alarm_type", taskConfig.getTaskId());
            object.put("campaign_id", taskConfig.getSampleCount());
            object.put("collect_mode", taskConfig.getCollectMode().ordinal());
            object.put("interval", taskConfig.getDuration());
            String gps = serializeGpsConfiguration(taskConfig.getGpsConfiguration()).toString();
            object.put("GPS", new JSONObject(gps));
            object.put("events_configuration", new MonitoringEventListSerializer().serializeEvents(taskConfig.getMonitoringEvents()));
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Key for key identical to the DatTaskConfig serializer, so the two timed monitoring tasks
     * share one payload format.
     */
    private JSONObject serializeTaskToJsonObject(RatTaskConfig taskConfig) {
        JSONObject object = new JSONObject();
        try {
            object.put("enabled", taskConfig.isUserActivity());
            object.put("alarm_type", taskConfig.getTaskId());
            object.put("campaign_id", taskConfig.getSampleCount());
            object.put("collect_mode", taskConfig.getCollectMode().ordinal());
            object.put("interval", taskConfig.getDuration());
            String gps = serializeGpsConfiguration(taskConfig.getGpsConfiguration()).toString();
            object.put("GPS", new JSONObject(gps));
            object.put("events_configuration", new MonitoringEventListSerializer().serializeEvents(taskConfig.getMonitoringEvents()));
        } catch (JSONException e) {
            LogUtil.log("TaskEntitySerializer", e.getMessage());
        }
        return object;
    }

    /**
     * Shared by the GPS task and the three monitoring serializers. A null configuration is not
     * checked: the first getter call throws NullPointerException, which is not caught here.
     */
    private JSONObject serializeGpsConfiguration(GpsConfiguration configuration) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", configuration.getStatus());
            object.put("search_time", configuration.getSearchTime());
            object.put("accuracy", configuration.getAccuracy());
            object.put("mode", configuration.getMode());
            object.put("location_trigger", configuration.getLocationTrigger());
            object.put("activity_enabled", configuration.isActivityEnabled());
        } catch (JSONException e) {
            LogUtil.log("SsmStepEntitySerializer", e.getMessage());
        }
        return object;
    }
}
