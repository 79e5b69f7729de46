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
import com.v3d.equalcore.internal.schedule.config.marker.BatteryParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.CellDataParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.ClusterParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.ConfigParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.DatParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.ExtendedClusterParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.FlagParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.GpsParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.RatParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.RoamingParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.RoamingScanParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.ScanParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.ScenarioParamsMapper;
import com.v3d.equalcore.internal.task.config.marker.TaskEntitySerializer;
import com.v3d.equalcore.internal.schedule.config.marker.ThresholdParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.TimedParamsMapper;
import com.v3d.equalcore.internal.schedule.config.marker.UrlParamsMapper;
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
     * Turns a Task into its typed TaskConfig; a null result makes create return null.
     */
    private final TaskEntitySerializer serializer;

    /**
     * These mappers are built in the constructor but nothing in this class uses them; gps and cell
     * data mappers are protected so subclasses can reach them.
     */
    private final ScanParamsMapper scanParamsMapper;
    protected final GpsParamsMapper gpsParamsMapper;
    private final UrlParamsMapper urlParamsMapper;
    protected final CellDataParamsMapper cellDataParamsMapper;
    private final ThresholdParamsMapper thresholdParamsMapper;
    private final RoamingParamsMapper roamingParamsMapper;
    private final FlagParamsMapper flagParamsMapper;
    private final TimedParamsMapper timedParamsMapper;
    private final ConfigParamsMapper configParamsMapper;
    private final ScenarioParamsMapper scenarioParamsMapper;
    private final RoamingScanParamsMapper roamingScanParamsMapper;
    private final BatteryParamsMapper batteryParamsMapper;
    private final DatParamsMapper datParamsMapper;
    private final RatParamsMapper ratParamsMapper;
    private final ExtendedClusterParamsMapper extendedClusterParamsMapper;
    private final ClusterParamsMapper clusterParamsMapper;

    public TaskCriteriaFactory(TaskEntitySerializer serializer) {
        this.serializer = serializer;
        scanParamsMapper = new ScanParamsMapper();
        gpsParamsMapper = new GpsParamsMapper();
        urlParamsMapper = new UrlParamsMapper();
        cellDataParamsMapper = new CellDataParamsMapper();
        thresholdParamsMapper = new ThresholdParamsMapper();
        roamingParamsMapper = new RoamingParamsMapper();
        flagParamsMapper = new FlagParamsMapper();
        timedParamsMapper = new TimedParamsMapper();
        configParamsMapper = new ConfigParamsMapper();
        scenarioParamsMapper = new ScenarioParamsMapper();
        roamingScanParamsMapper = new RoamingScanParamsMapper();
        batteryParamsMapper = new BatteryParamsMapper();
        datParamsMapper = new DatParamsMapper();
        ratParamsMapper = new RatParamsMapper();
        extendedClusterParamsMapper = new ExtendedClusterParamsMapper();
        clusterParamsMapper = new ClusterParamsMapper();
    }

    /**
     * Creates a instance of {@link TaskCriteria}
     */
    public TaskCriteria create(Task task, ScheduleCriteria criteria) {

        ScheduleCriteria scheduleCriteria;

        // Parsing runs before the null check below, so it happens on every call.
        TaskConfig taskConfig = serializer.parseTaskEntity(task);

        // Copies the caller's criteria, so the returned TaskCriteria does not share that object
        // with the caller. The copy is made before the null check, so it also happens on calls
        // that return null.
        scheduleCriteria = new ScheduleCriteria(criteria);

        if (taskConfig == null) {
            return null;
        }

        // Each identifier assumes one concrete TaskConfig type; if the serializer returns another
        // type for the same identifier, the cast throws ClassCastException instead of returning
        // null.
        switch (task.getTaskEntityIdentifier()) {
            case 1:
                ScheduledTaskConfig typedScheduledTaskConfig = (ScheduledTaskConfig) taskConfig;
                // The RoamingMode and a possibly null identifier are passed through unchanged.
                return new ConfigParams(typedScheduledTaskConfig.isEnabled(), typedScheduledTaskConfig.getFirst(),
                        typedScheduledTaskConfig.getSecond(), typedScheduledTaskConfig.getThird(),
                        typedScheduledTaskConfig.getFourth(), typedScheduledTaskConfig.isPassive(),
                        typedScheduledTaskConfig.getFifth(), typedScheduledTaskConfig.getSixth(),
                        typedScheduledTaskConfig.getRoamingMode(), typedScheduledTaskConfig.getIdentifier(),
                        scheduleCriteria);
            case 2:
                UrlTaskConfig typedUrlTaskConfig = (UrlTaskConfig) taskConfig;
                // Here the criteria goes first, matching the UrlParams constructor.
                return new UrlParams(scheduleCriteria, typedUrlTaskConfig.isEnabled(), typedUrlTaskConfig.getCount(),
                        typedUrlTaskConfig.getLimit(), typedUrlTaskConfig.getUrl());
            case 3:
                ClusterTaskConfig typedClusterTaskConfig =
                        (ClusterTaskConfig) taskConfig;
                // Fifteen getters are passed by position; reordering them silently swaps values,
                // since all have the same kind.
                return new ClusterParams(typedClusterTaskConfig.getFirst(), typedClusterTaskConfig.getSecond(),
                        typedClusterTaskConfig.getThird(), typedClusterTaskConfig.getFourth(),
                        typedClusterTaskConfig.getFifth(), typedClusterTaskConfig.getSixth(),
                        typedClusterTaskConfig.getSeventh(), typedClusterTaskConfig.getEighth(),
                        typedClusterTaskConfig.getNinth(), typedClusterTaskConfig.getTenth(),
                        typedClusterTaskConfig.getEleventh(), typedClusterTaskConfig.getTwelfth(),
                        typedClusterTaskConfig.getThirteenth(), typedClusterTaskConfig.getFourteenth(),
                        typedClusterTaskConfig.getFifteenth(), scheduleCriteria);
            case 4:
                TimedTaskConfig typedTimedTaskConfig = (TimedTaskConfig) taskConfig;
                return new TimedParams(scheduleCriteria, typedTimedTaskConfig.isEnabled(),
                        typedTimedTaskConfig.getDuration(), typedTimedTaskConfig.getCount(),
                        typedTimedTaskConfig.isPassive(), typedTimedTaskConfig.getRoamingMode());
            case 5:
                ScenarioData typedScenarioData =
                        (ScenarioData) taskConfig;
                // The argument order must match the ScenarioParams constructor, which has
                // filterList before the two timer configs.
                return new ScenarioParams(scheduleCriteria, typedScenarioData.getCount(),
                        typedScenarioData.isEnabled(), typedScenarioData.getLimit(), typedScenarioData.isPassive(),
                        typedScenarioData.getOffset(), typedScenarioData.getSteps(), typedScenarioData.getFilters(),
                        typedScenarioData.getTriggers(), typedScenarioData.getFilterList(),
                        typedScenarioData.getScenarioConfig(), typedScenarioData.getScenarioType(),
                        typedScenarioData.getName());
            case 6:
                GpsTaskConfig typedGpsTaskConfig = (GpsTaskConfig) taskConfig;
                return new GpsParams(scheduleCriteria, typedGpsTaskConfig.isEnabled(), typedGpsTaskConfig.getCount(),
                        typedGpsTaskConfig.getGpsConfiguration(), typedGpsTaskConfig.isPassive());
            case 7:
                RoamingModeTaskConfig typedRoamingModeTaskConfig = (RoamingModeTaskConfig) taskConfig;
                // RoamingModeTaskConfig maps to RoamingScanParams, not RoamingParams.
                return new RoamingScanParams(typedRoamingModeTaskConfig.isEnabled(),
                        typedRoamingModeTaskConfig.getCount(), typedRoamingModeTaskConfig.isPassive(),
                        typedRoamingModeTaskConfig.getRoamingMode(), scheduleCriteria);
            case 8:
                RoamingTaskConfig typedRoamingTaskConfig = (RoamingTaskConfig) taskConfig;
                // isBackground is passed second, right after isEnabled, as the RoamingParams
                // constructor expects.
                return new RoamingParams(typedRoamingTaskConfig.isEnabled(), typedRoamingTaskConfig.isBackground(),
                        typedRoamingTaskConfig.getCount(), typedRoamingTaskConfig.isPassive(),
                        typedRoamingTaskConfig.getRoamingMode(), scheduleCriteria);
            case 9:
                ExtendedClusterTaskConfig typedExtendedClusterTaskConfig = (ExtendedClusterTaskConfig) taskConfig;
                // Same fifteen-value positional layout as case 3, with the criteria last.
                return new ExtendedClusterParams(typedExtendedClusterTaskConfig.getFirst(),
                        typedExtendedClusterTaskConfig.getSecond(), typedExtendedClusterTaskConfig.getThird(),
                        typedExtendedClusterTaskConfig.getFourth(), typedExtendedClusterTaskConfig.getFifth(),
                        typedExtendedClusterTaskConfig.getSixth(), typedExtendedClusterTaskConfig.getSeventh(),
                        typedExtendedClusterTaskConfig.getEighth(), typedExtendedClusterTaskConfig.getNinth(),
                        typedExtendedClusterTaskConfig.getTenth(), typedExtendedClusterTaskConfig.getEleventh(),
                        typedExtendedClusterTaskConfig.getTwelfth(), typedExtendedClusterTaskConfig.getThirteenth(),
                        typedExtendedClusterTaskConfig.getFourteenth(), typedExtendedClusterTaskConfig.getFifteenth(),
                        scheduleCriteria);
            case 10:
                ApplicationStatisticsTaskConfig typedAppStatsTaskConfig =
                        (ApplicationStatisticsTaskConfig) taskConfig;
                // The ApplicationStatisticsTaskConfig goes to ScanParams; background, retry and
                // passive are passed in that order, which is how the constructor reads them.
                return new ScanParams(scheduleCriteria, typedAppStatsTaskConfig.isEnabled(),
                        typedAppStatsTaskConfig.getCount(), typedAppStatsTaskConfig.getThreshold(),
                        typedAppStatsTaskConfig.getOffset(), typedAppStatsTaskConfig.getLimit(),
                        typedAppStatsTaskConfig.getPeriod(), typedAppStatsTaskConfig.getInterval(),
                        typedAppStatsTaskConfig.isBackground(), typedAppStatsTaskConfig.isRetry(),
                        typedAppStatsTaskConfig.isPassive(), typedAppStatsTaskConfig.getNames(),
                        typedAppStatsTaskConfig.getMaxCount());
            case 11:
                BatteryTaskConfig typedBatteryTaskConfig = (BatteryTaskConfig) taskConfig;
                // Five positional values with the criteria last.
                return new BatteryParams(typedBatteryTaskConfig.getFirst(), typedBatteryTaskConfig.getSecond(),
                        typedBatteryTaskConfig.getThird(), typedBatteryTaskConfig.getFourth(),
                        typedBatteryTaskConfig.getFifth(), scheduleCriteria);
            case 12:
                RatTaskConfig typedRatTaskConfig = (RatTaskConfig) taskConfig;
                // Cases 12 and 13 have the same layout: seven values, then the criteria.
                return new RatParams(typedRatTaskConfig.getFirst(), typedRatTaskConfig.getSecond(),
                        typedRatTaskConfig.getThird(), typedRatTaskConfig.getFourth(), typedRatTaskConfig.getFifth(),
                        typedRatTaskConfig.getSixth(), typedRatTaskConfig.getSeventh(), scheduleCriteria);
            case 13:
                DatTaskConfig typedDatTaskConfig = (DatTaskConfig) taskConfig;
                return new DatParams(typedDatTaskConfig.getFirst(), typedDatTaskConfig.getSecond(),
                        typedDatTaskConfig.getThird(), typedDatTaskConfig.getFourth(), typedDatTaskConfig.getFifth(),
                        typedDatTaskConfig.getSixth(), typedDatTaskConfig.getSeventh(), scheduleCriteria);
            case 14:
                QuestionnaireTaskConfig typedQuestionnaireTaskConfig = (QuestionnaireTaskConfig) taskConfig;
                // Questionnaire configs become CellDataParams; the cells list is passed by
                // reference.
                return new CellDataParams(typedQuestionnaireTaskConfig.getFirst(),
                        typedQuestionnaireTaskConfig.getSecond(), typedQuestionnaireTaskConfig.getThird(),
                        typedQuestionnaireTaskConfig.getFourth(), typedQuestionnaireTaskConfig.getFifth(),
                        typedQuestionnaireTaskConfig.getCells(), scheduleCriteria);
            case 15:
                HandsFreeTaskConfig handsFreeTaskConfig = (HandsFreeTaskConfig) taskConfig;
                // base goes before low and high, matching the ThresholdParams constructor rather
                // than its field order.
                return new ThresholdParams(handsFreeTaskConfig.isFirst(), handsFreeTaskConfig.isSecond(),
                        handsFreeTaskConfig.getBase(), handsFreeTaskConfig.getLow(), handsFreeTaskConfig.getHigh(),
                        handsFreeTaskConfig.getStep(), scheduleCriteria);
            case 16:
                IntervalTaskConfig typedIntervalTaskConfig = (IntervalTaskConfig) taskConfig;
                // Interval configs keep only enabled and count; other settings are not carried
                // over.
                return new FlagParams(typedIntervalTaskConfig.isEnabled(), typedIntervalTaskConfig.getCount(),
                        scheduleCriteria);
            // Any identifier not listed returns null, the same as a failed parse, so callers
            // cannot tell the two apart.
            default:
                return null;
        }
    }
}
