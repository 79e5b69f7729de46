/*
 * Turns a Task into one of several TaskCriteria implementations. It parses the task with the
 * injected serializer, then selects the target class by the task's entity identifier. Each case
 * casts the parsed config to the type expected for that identifier and passes its getters
 * positionally into a params constructor, together with schedule criteria built from the caller's
 * criteria. Unknown identifiers, and tasks whose config parses to null, yield null, so callers
 * must handle a null result. The sixteen mapper fields are created once per factory in the
 * constructor; create reads only the serializer.
 */
package com.v3d.equalcore.internal.schedule.params;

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
import com.v3d.equalcore.internal.task.config.TaskConfig;
import com.v3d.equalcore.internal.task.config.TimedTaskConfig;
import com.v3d.equalcore.internal.task.config.UrlTaskConfig;
import com.v3d.equalcore.internal.task.config.marker.TaskSerializerPlaceholderM;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerD;
import com.v3d.equalcore.internal.task.config.marker.TaskSerializerPlaceholderQ;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerI;
import com.v3d.equalcore.internal.task.config.marker.TaskSerializerPlaceholderN;
import com.v3d.equalcore.internal.task.config.marker.TaskSerializerPlaceholderP;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerG;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerB;
import com.v3d.equalcore.internal.task.config.marker.TaskSerializerPlaceholderO;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerF;
import com.v3d.equalcore.internal.task.config.marker.TaskSerializerPlaceholderL;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerA;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerJ;
import com.v3d.equalcore.internal.task.config.marker.TaskEntitySerializer;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerE;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerH;
import com.v3d.equalcore.internal.task.config.marker.TaskMarkerC;
import com.v3d.equalcore.internal.scenario.serializer.ScenarioData;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.BatteryTaskConfig;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.DatTaskConfig;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.RatTaskConfig;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.Task;

/**
 * Creates the {@link com.v3d.equalcore.internal.schedule.params.TaskCriteria} of a task from its parsed configuration.
 */
public class TaskCriteriaFactory {

    /**
     * The only collaborator passed in from outside; create uses it to turn a Task into a
     * TaskConfig.
     */
    private final TaskEntitySerializer serializer;

    /**
     * One instance per marker type, each built with its no-argument constructor when the factory
     * is created; two of them are protected, so subclasses can reach them.
     */
    private final TaskMarkerA scanParamsMapper;
    protected final TaskMarkerB gpsParamsMapper;
    private final TaskMarkerC urlParamsMapper;
    protected final TaskMarkerD cellDataParamsMapper;
    private final TaskMarkerE thresholdParamsMapper;
    private final TaskMarkerF roamingParamsMapper;
    private final TaskMarkerG flagParamsMapper;
    private final TaskMarkerH timedParamsMapper;
    private final TaskMarkerI configParamsMapper;
    private final TaskMarkerJ scenarioParamsMapper;
    private final TaskSerializerPlaceholderL roamingScanParamsMapper;
    private final TaskSerializerPlaceholderM batteryParamsMapper;
    private final TaskSerializerPlaceholderN datParamsMapper;
    private final TaskSerializerPlaceholderO ratParamsMapper;
    private final TaskSerializerPlaceholderP extendedClusterParamsMapper;
    private final TaskSerializerPlaceholderQ clusterParamsMapper;

    /**
     * The serializer is stored without a null check; a null serializer surfaces only when create
     * calls parseTaskEntity.
     */
    public TaskCriteriaFactory(TaskEntitySerializer serializer) {
        this.serializer = serializer;
        scanParamsMapper = new TaskMarkerA();
        gpsParamsMapper = new TaskMarkerB();
        urlParamsMapper = new TaskMarkerC();
        cellDataParamsMapper = new TaskMarkerD();
        thresholdParamsMapper = new TaskMarkerE();
        roamingParamsMapper = new TaskMarkerF();
        flagParamsMapper = new TaskMarkerG();
        timedParamsMapper = new TaskMarkerH();
        configParamsMapper = new TaskMarkerI();
        scenarioParamsMapper = new TaskMarkerJ();
        roamingScanParamsMapper = new TaskSerializerPlaceholderL();
        batteryParamsMapper = new TaskSerializerPlaceholderM();
        datParamsMapper = new TaskSerializerPlaceholderN();
        ratParamsMapper = new TaskSerializerPlaceholderO();
        extendedClusterParamsMapper = new TaskSerializerPlaceholderP();
        clusterParamsMapper = new TaskSerializerPlaceholderQ();
    }

    /**
     * Creates a instance of {@link TaskCriteria}
     */
    public TaskCriteria create(Task task, ScheduleCriteria criteria) {

        ScheduleCriteria scheduleCriteria;

        TaskConfig taskConfig = serializer.parseTaskEntity(task);

        // Built from the caller's criteria before the null check, and this instance, not the
        // caller's, goes to the params object returned below.
        scheduleCriteria = new ScheduleCriteria(criteria);

        // Parsing yields no config, so there is nothing to map; the switch is skipped entirely.
        if (taskConfig == null) {
            return null;
        }

        // The identifier decides the cast target; if the parsed config is not of that type, the
        // cast throws ClassCastException instead of returning null.
        switch (task.getTaskEntityIdentifier()) {
            // Into ConfigParams: task id becomes first, limit second, interval third, timeout
            // fourth, wifi-only passive, min size fifth, max size sixth, and sub id the
            // identifier.
            case 1:
                ScheduledTaskConfig typedScheduledTaskConfig = (ScheduledTaskConfig) taskConfig;
                return new ConfigParams(typedScheduledTaskConfig.isEnabled(), typedScheduledTaskConfig.getTaskId(),
                        typedScheduledTaskConfig.getLimit(), typedScheduledTaskConfig.getInterval(),
                        typedScheduledTaskConfig.getTimeout(), typedScheduledTaskConfig.isWifiOnly(),
                        typedScheduledTaskConfig.getMinSize(), typedScheduledTaskConfig.getMaxSize(),
                        typedScheduledTaskConfig.getRoamingMode(), typedScheduledTaskConfig.getSubId(),
                        scheduleCriteria);
            // Into UrlParams: the config's priority lands in count and its count in limit,
            // followed by the URL.
            case 2:
                UrlTaskConfig typedUrlTaskConfig = (UrlTaskConfig) taskConfig;
                return new UrlParams(scheduleCriteria, typedUrlTaskConfig.isEnabled(), typedUrlTaskConfig.getPriority(),
                        typedUrlTaskConfig.getCount(), typedUrlTaskConfig.getUrl());
            // Into MonitoringTaskConfig, with sixteen arguments passed in the config's getter
            // order and the schedule criteria last.
            case 3:
                ClusterTaskConfig typedClusterTaskConfig =
                        (ClusterTaskConfig) taskConfig;
                return new MonitoringTaskConfig(typedClusterTaskConfig.isEnabled(), typedClusterTaskConfig.getTaskId(),
                        typedClusterTaskConfig.getTaskName(), typedClusterTaskConfig.getUrl(),
                        typedClusterTaskConfig.getEntries(), typedClusterTaskConfig.getTimestamp(),
                        typedClusterTaskConfig.getLimit(), typedClusterTaskConfig.getInterval(),
                        typedClusterTaskConfig.isWifiOnly(), typedClusterTaskConfig.isForced(),
                        typedClusterTaskConfig.isRoaming(), typedClusterTaskConfig.getTimeout(),
                        typedClusterTaskConfig.getClusterStatus(), typedClusterTaskConfig.getRoamingMode(),
                        typedClusterTaskConfig.getPriority(), scheduleCriteria);
            // Into TimedParams: the config's timestamp becomes duration, its count becomes count,
            // and forced becomes passive.
            case 4:
                TimedTaskConfig typedTimedTaskConfig = (TimedTaskConfig) taskConfig;
                return new TimedParams(scheduleCriteria, typedTimedTaskConfig.isEnabled(),
                        typedTimedTaskConfig.getTimestamp(), typedTimedTaskConfig.getCount(),
                        typedTimedTaskConfig.isForced(), typedTimedTaskConfig.getRoamingMode());
            // Into ScenarioParams: id becomes count, active becomes enabled, priority becomes
            // limit, repeatable becomes passive, and duration becomes offset. Then conditions
            // become filterList, options become scenarioConfig, range becomes scenarioType, and
            // label becomes name.
            case 5:
                ScenarioData typedScenarioData =
                        (ScenarioData) taskConfig;
                return new ScenarioParams(scheduleCriteria, typedScenarioData.getId(),
                        typedScenarioData.isActive(), typedScenarioData.getPriority(), typedScenarioData.isRepeatable(),
                        typedScenarioData.getDuration(), typedScenarioData.getSteps(), typedScenarioData.getFilters(),
                        typedScenarioData.getTriggers(), typedScenarioData.getConditions(),
                        typedScenarioData.getOptions(), typedScenarioData.getRange(),
                        typedScenarioData.getLabel());
            // Into GpsParams: task id becomes count and forced becomes passive.
            case 6:
                GpsTaskConfig typedGpsTaskConfig = (GpsTaskConfig) taskConfig;
                return new GpsParams(scheduleCriteria, typedGpsTaskConfig.isEnabled(), typedGpsTaskConfig.getTaskId(),
                        typedGpsTaskConfig.getGpsConfiguration(), typedGpsTaskConfig.isForced());
            // Into RoamingScanParams: task id becomes count and forced becomes passive.
            case 7:
                RoamingModeTaskConfig typedRoamingModeTaskConfig = (RoamingModeTaskConfig) taskConfig;
                return new RoamingScanParams(typedRoamingModeTaskConfig.isEnabled(),
                        typedRoamingModeTaskConfig.getTaskId(), typedRoamingModeTaskConfig.isForced(),
                        typedRoamingModeTaskConfig.getRoamingMode(), scheduleCriteria);
            // Into RoamingParams: roaming-allowed becomes background, limit becomes count, and
            // forced becomes passive.
            case 8:
                RoamingTaskConfig typedRoamingTaskConfig = (RoamingTaskConfig) taskConfig;
                return new RoamingParams(typedRoamingTaskConfig.isEnabled(), typedRoamingTaskConfig.isRoamingAllowed(),
                        typedRoamingTaskConfig.getLimit(), typedRoamingTaskConfig.isForced(),
                        typedRoamingTaskConfig.getRoamingMode(), scheduleCriteria);
            // Into DefaultMonitoringTaskConfig, with the same argument sequence as case 3 but
            // taken from an ExtendedClusterTaskConfig.
            case 9:
                ExtendedClusterTaskConfig typedExtendedClusterTaskConfig = (ExtendedClusterTaskConfig) taskConfig;
                return new DefaultMonitoringTaskConfig(typedExtendedClusterTaskConfig.isEnabled(),
                        typedExtendedClusterTaskConfig.getTaskId(), typedExtendedClusterTaskConfig.getTaskName(),
                        typedExtendedClusterTaskConfig.getUrl(), typedExtendedClusterTaskConfig.getEntries(),
                        typedExtendedClusterTaskConfig.getTimestamp(), typedExtendedClusterTaskConfig.getLimit(),
                        typedExtendedClusterTaskConfig.getInterval(), typedExtendedClusterTaskConfig.isWifiOnly(),
                        typedExtendedClusterTaskConfig.isForced(), typedExtendedClusterTaskConfig.isRoaming(),
                        typedExtendedClusterTaskConfig.getTimeout(), typedExtendedClusterTaskConfig.getClusterStatus(),
                        typedExtendedClusterTaskConfig.getRoamingMode(), typedExtendedClusterTaskConfig.getPriority(),
                        scheduleCriteria);
            // Into ScanParams, in positional order: task id to count, min size to threshold, limit
            // to offset, count to limit, max size to period, and threshold to interval. Then
            // roaming goes to background, upload-on-wifi to retry, deferred to passive, names to
            // names, and retries to maxCount.
            case 10:
                ApplicationStatisticsTaskConfig typedAppStatsTaskConfig =
                        (ApplicationStatisticsTaskConfig) taskConfig;
                return new ScanParams(scheduleCriteria, typedAppStatsTaskConfig.isEnabled(),
                        typedAppStatsTaskConfig.getTaskId(), typedAppStatsTaskConfig.getMinSize(),
                        typedAppStatsTaskConfig.getLimit(), typedAppStatsTaskConfig.getCount(),
                        typedAppStatsTaskConfig.getMaxSize(), typedAppStatsTaskConfig.getThreshold(),
                        typedAppStatsTaskConfig.isRoaming(), typedAppStatsTaskConfig.isUploadOnWifi(),
                        typedAppStatsTaskConfig.isDeferred(), typedAppStatsTaskConfig.getNames(),
                        typedAppStatsTaskConfig.getRetries());
            // Into BasicCollectConfig: user activity, task id, monitoring events, interval, GPS
            // configuration and the schedule criteria.
            case 11:
                BatteryTaskConfig typedBatteryTaskConfig = (BatteryTaskConfig) taskConfig;
                return new BasicCollectConfig(typedBatteryTaskConfig.isUserActivity(), typedBatteryTaskConfig.getTaskId(),
                        typedBatteryTaskConfig.getMonitoringEvents(), typedBatteryTaskConfig.getInterval(),
                        typedBatteryTaskConfig.getGpsConfiguration(), scheduleCriteria);
            // Identifier 12 takes a RatTaskConfig into TimeBasedCollectConfigAlt; identifier 13
            // below takes a DatTaskConfig into TimeBasedCollectConfig with the same argument
            // shape.
            case 12:
                RatTaskConfig typedRatTaskConfig = (RatTaskConfig) taskConfig;
                return new TimeBasedCollectConfigAlt(typedRatTaskConfig.isUserActivity(), typedRatTaskConfig.getTaskId(),
                        typedRatTaskConfig.getMonitoringEvents(), typedRatTaskConfig.getDuration(), typedRatTaskConfig.getGpsConfiguration(),
                        typedRatTaskConfig.getSampleCount(), typedRatTaskConfig.getCollectMode(), scheduleCriteria);
            case 13:
                DatTaskConfig typedDatTaskConfig = (DatTaskConfig) taskConfig;
                return new TimeBasedCollectConfig(typedDatTaskConfig.isUserActivity(), typedDatTaskConfig.getTaskId(),
                        typedDatTaskConfig.getMonitoringEvents(), typedDatTaskConfig.getDuration(), typedDatTaskConfig.getGpsConfiguration(),
                        typedDatTaskConfig.getSampleCount(), typedDatTaskConfig.getCollectMode(), scheduleCriteria);
            // Into CellDataParams: task id to first, limit to second, priority to third, interval
            // to fourth, timeout to fifth, and events to cells.
            case 14:
                QuestionnaireTaskConfig typedQuestionnaireTaskConfig = (QuestionnaireTaskConfig) taskConfig;
                return new CellDataParams(typedQuestionnaireTaskConfig.getTaskId(),
                        typedQuestionnaireTaskConfig.getLimit(), typedQuestionnaireTaskConfig.getPriority(),
                        typedQuestionnaireTaskConfig.getInterval(), typedQuestionnaireTaskConfig.getTimeout(),
                        typedQuestionnaireTaskConfig.getEvents(), scheduleCriteria);
            // Into ThresholdParams: wifi-only to first, roaming to second, task id to base, limit
            // to low, interval to high, and timeout to step.
            case 15:
                HandsFreeTaskConfig handsFreeTaskConfig = (HandsFreeTaskConfig) taskConfig;
                return new ThresholdParams(handsFreeTaskConfig.isWifiOnly(), handsFreeTaskConfig.isRoaming(),
                        handsFreeTaskConfig.getTaskId(), handsFreeTaskConfig.getLimit(), handsFreeTaskConfig.getInterval(),
                        handsFreeTaskConfig.getTimeout(), scheduleCriteria);
            // Into FlagParams, taking only the enabled flag and the count.
            case 16:
                IntervalTaskConfig typedIntervalTaskConfig = (IntervalTaskConfig) taskConfig;
                return new FlagParams(typedIntervalTaskConfig.isEnabled(), typedIntervalTaskConfig.getCount(),
                        scheduleCriteria);
            // Any identifier outside 1 to 16 gets no params, even when parsing succeeded.
            default:
                return null;
        }
    }
}
