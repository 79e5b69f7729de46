/*
 * Builds the list of scheduled task parameter objects from one configuration snapshot, with one
 * section per named snapshot entry. Each section casts its entry to the expected state type. A
 * section adds nothing when its entry is absent. Otherwise it adds a configured task with its own
 * ScheduleCriteria, or a no-argument default when its interval value is not positive. Most
 * intervals become a minimum latency by multiplying by 1000, and several sources also add an
 * exact, Doze-allowed task that starts at the next day's start. The default monitoring section
 * needs both the update configuration entry and the boot entry read earlier in the same call.
 */
package com.v3d.equalcore.internal.schedule;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.config.model.CollectionState;
import com.v3d.equalcore.internal.config.manager.model.DatMonitoringState;
import com.v3d.equalcore.internal.config.model.EndpointState;
import com.v3d.equalcore.internal.config.model.GpsState;
import com.v3d.equalcore.internal.config.model.HandsFreeConfig;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.config.model.MonitoringState;
import com.v3d.equalcore.internal.config.model.RoamingCondition;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.config.model.ScenarioState;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.trigger.settings.scan.ScanRequest;
import com.v3d.equalcore.internal.configuration.mapping.TicketSettings;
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
import com.v3d.equalcore.internal.task.ScheduleCriteria;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps no fields, so each createTasks call depends only on the snapshot passed in and on the
 * current clock.
 */
class TaskFactory {

    /**
     * Returns a new ArrayList, never null; a snapshot where every lookup returns null gives an
     * empty list. Each getEntry result is cast directly, so an entry of another type under one of
     * these keys throws ClassCastException and no list is returned.
     */
    List<TaskCriteria> createTasks(ConfigSnapshot snapshot) {
        // Never reassigned. It only feeds the default ConfigParams, RoamingParams and
        // RoamingScanParams entries, so all three defaults carry OFF.
        RoamingMode roamingMode = RoamingMode.OFF;

        List<TaskCriteria> taskList = new ArrayList<>();

        // A new instance is created before each configured task, so no two tasks here are handed
        // the same criteria object.
        ScheduleCriteria criteria;

        /*
         ***********************************
         * DEBUG MANAGER
         ***********************************
         */
        EndpointState endpointState = (EndpointState) snapshot.getEntry("debug_manager");
        // Unlike most sections there is no positive-value check, so a width of 0 still adds a
        // UrlParams entry with latency 0, and a negative width gives a negative latency.
        if (null != endpointState) {
            criteria = new ScheduleCriteria();
            // The width is both the latency source, e.g. width 60 gives 60,000, and a UrlParams
            // argument, next to height and url.
            criteria.setMinimumLatency(endpointState.getWidth() * 1000);
            criteria.setIsExactTimeRequired(false);
            criteria.setRequiredNetworkType(1);
            taskList.add(new UrlParams(criteria, endpointState.isEnabled(), endpointState.getWidth(), endpointState.getHeight(), endpointState.getUrl()));
        }

        /*
         ***********************************
         * SPOOLER MANAGER
         ***********************************
         */
        RoamingConfigState spoolerConfig = (RoamingConfigState) snapshot.getEntry("spooler_manager");
        // A present entry always adds exactly two items: a FlagParams and then one ConfigParams,
        // which is either configured or the default.
        if (null != spoolerConfig) {
            // Flag schedule
            criteria = new ScheduleCriteria();
            // The start and the latency both derive from limit. A limit of 30 gives a start 30,000
            // ms after now and a latency of 30,000, which makes limit a count of seconds.
            // FlagParams is added whatever the limit; with limit 0 the start is now and the
            // latency 0.
            criteria.setStartTimestamp(System.currentTimeMillis() + spoolerConfig.getLimit() * 1000);
            criteria.setMinimumLatency(spoolerConfig.getLimit() * 1000);
            criteria.setIsExactTimeRequired(false);
            criteria.setRequiredNetworkType(1);
            taskList.add(new FlagParams(spoolerConfig.isActive(), spoolerConfig.getLimit(), criteria));

            if (spoolerConfig.getLimit() > 0) {
                // Config schedule
                criteria = new ScheduleCriteria();
                // Recomputes the same start and latency as the flag criteria on a separate
                // instance, read a few instructions later from the clock.
                criteria.setStartTimestamp(System.currentTimeMillis() + spoolerConfig.getLimit() * 1000);
                criteria.setMinimumLatency(spoolerConfig.getLimit() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(1);
                // The cell rule is read three times, so a null getCellRule() would throw
                // NullPointerException here, but only when limit is positive.
                taskList.add(new ConfigParams(spoolerConfig.isActive(), spoolerConfig.getLimit(), spoolerConfig.getCount(),
                        spoolerConfig.getIndex(), spoolerConfig.getLevel(),
                        spoolerConfig.getCellRule().isEnabled(), spoolerConfig.getCellRule().getMin(), spoolerConfig.getCellRule().getMax(),
                        spoolerConfig.getRoamingMode(), spoolerConfig.getIdentifier(), criteria));
            } else {
                // DEFAULT CONFIG if limit <= 0
                taskList.add(new ConfigParams(false, 0, 0, 0, 0, false, 0, 0, roamingMode, null, new ScheduleCriteria()));
            }

        }

        /*
         ***********************************
         * UPDATE CONFIG MANAGER
         ***********************************
         */
        ClusterState configurationEntry = (ClusterState) snapshot.getEntry("update_configuration_manager");
        // A positive id adds a configured MonitoringTaskConfig whose latency is id times 1000,
        // e.g. id 3600 gives 3,600,000. A zero or negative id adds the no-argument default
        // instead.
        if (null != configurationEntry) {
            // Configuration schedule
            if (configurationEntry.getId() > 0) {
                criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(configurationEntry.getId() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(1);
                // Fifteen values plus criteria are passed by position, so reordering these getters
                // changes which constructor parameter receives which value.
                MonitoringTaskConfig config = new MonitoringTaskConfig(configurationEntry.isEnabled(),
                        configurationEntry.getId(),
                        configurationEntry.getName(),
                        configurationEntry.getUrl(),
                        configurationEntry.getMembers(),
                        configurationEntry.getTimestamp(),
                        configurationEntry.getWidth(),
                        configurationEntry.getHeight(),
                        configurationEntry.isVisible(),
                        configurationEntry.isConfUrlForceHttp(),
                        configurationEntry.isLocked(),
                        configurationEntry.getLevel(),
                        configurationEntry.getStatus(),
                        configurationEntry.getRoamingMode(),
                        configurationEntry.getRank(),
                        criteria);
                taskList.add(config);
            } else {
                // DEFAULT CONFIG
                taskList.add(new MonitoringTaskConfig());
            }

        }

        /*
         ***********************************
         * SCENARIO MANAGER
         ***********************************
         */
        ScenarioState scenarioState = (ScenarioState) snapshot.getEntry("scenario_manager");
        // Adds one ScenarioParams per listed scenario, in list order. An empty list adds nothing,
        // and a for-each over a null list throws NullPointerException. There is no positive-value
        // check and no default entry here.
        if (scenarioState != null) {
            for (final ScenarioConfig conf : scenarioState.getScenarioList()) {
                criteria = new ScheduleCriteria();
                // The start is now and no minimum latency is set. The schedule, adaptive timer and
                // random timer values are only passed into ScenarioParams.
                criteria.setStartTimestamp(System.currentTimeMillis());
                criteria.setIsExactTimeRequired(false);
                // The network type comes from each scenario's needsNetwork instead of the
                // constants used elsewhere.
                criteria.setRequiredNetworkType(conf.needsNetwork());
                taskList.add(new ScenarioParams(criteria, conf.getIndex(), conf.isEnabled(),
                        conf.getIterations(), conf.isIgnoreCancelMode(),
                        conf.getPriority(), conf.getSteps(),
                        conf.getFilters(), conf.getTriggers(),
                        conf.getSchedule(), conf.getAdaptiveTimer(),
                        conf.getRandomTimer(), conf.getLabel()));
            }
        }

        /*
         ***********************************
         * BOOT MANAGER
         ***********************************
         */
        GpsState gpsState = (GpsState) snapshot.getEntry("boot_manager");
        // The level serves as the interval, e.g. level 60 gives 60,000. Unlike the neighbouring
        // sections, no required network type is set on this criteria.
        if (gpsState != null) {
            if (gpsState.getLevel() > 0) {
                criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(gpsState.getLevel() * 1000);
                criteria.setIsExactTimeRequired(false);
                taskList.add(new GpsParams(criteria, gpsState.isEnabled(), gpsState.getLevel(), gpsState.getGps(), gpsState.isFlag()));
            } else {
                // DEFAULT CONFIG
                taskList.add(new GpsParams());
            }
        }

        /*
         ***********************************
         * COMLINK MANAGER
         ***********************************
         */
        RoamingCondition roamingCondition = (RoamingCondition) snapshot.getEntry("comlink_manager");
        // The threshold serves as the interval, e.g. threshold 120 gives 120,000. The default
        // passes -1 for the threshold, where the other defaults pass 0.
        if (roamingCondition != null) {
            if (roamingCondition.getThreshold() > 0) {
                criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(roamingCondition.getThreshold() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(1);
                taskList.add(new RoamingParams(roamingCondition.isActive(), roamingCondition.isRoaming(), roamingCondition.getThreshold(), roamingCondition.isStrict(), roamingCondition.getMode(), criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new RoamingParams(false, false, -1, false, roamingMode, new ScheduleCriteria()));
            }
        }

        /*
         ***********************************
         * TICKET MANAGER
         ***********************************
         */
        TicketSettings ticketSettings = (TicketSettings) snapshot.getEntry("ticket_manager");
        if (ticketSettings != null) {
            // The first RoamingScanParams argument is true on the configured path and false on the
            // default path. The id serves as the interval.
            if (ticketSettings.getId() > 0) {
                criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(ticketSettings.getId() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(1);
                taskList.add(new RoamingScanParams(true, ticketSettings.getId(), ticketSettings.isEnabled(), ticketSettings.getRoamingMode(), criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new RoamingScanParams(false, 0, false, roamingMode, new ScheduleCriteria()));
            }
        }

        /*
         ***********************************
         * DEFAULT MONITORING MANAGER
         ***********************************
         */
        if (configurationEntry != null && gpsState != null) {
            // Runs only when both the update configuration and boot entries exist, even if either
            // section above added only its default. It rebuilds a ClusterState that takes its
            // enabled flag and level from the gps state and its other fields from the
            // configuration entry. The MonitoringTaskConfig added earlier is not affected by this
            // reassignment, and nothing after this section reads configurationEntry.
            configurationEntry = new ClusterState(
                    gpsState.isEnabled(), gpsState.getLevel(), configurationEntry.getName(),
                    configurationEntry.getUrl(), configurationEntry.getMembers(),
                    configurationEntry.getTimestamp(), configurationEntry.getWidth(),
                    configurationEntry.getHeight(), configurationEntry.isVisible(),
                    configurationEntry.isConfUrlForceHttp(), configurationEntry.isLocked(),
                    configurationEntry.getStatus(), configurationEntry.getRoamingMode(),
                    configurationEntry.getLevel(), configurationEntry.getRank()
            );

            // The test reads the rebuilt object, so its outcome depends on how ClusterState's
            // constructor stores the gps-derived arguments, not on the original entry's id.
            if (configurationEntry.getId() > 0) {
                criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(configurationEntry.getId() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(1);
                // Same argument order and defaulting as the update configuration task, but it
                // builds a DefaultMonitoringTaskConfig.
                DefaultMonitoringTaskConfig config = new DefaultMonitoringTaskConfig(configurationEntry.isEnabled(),
                        configurationEntry.getId(),
                        configurationEntry.getName(),
                        configurationEntry.getUrl(),
                        configurationEntry.getMembers(),
                        configurationEntry.getTimestamp(),
                        configurationEntry.getWidth(),
                        configurationEntry.getHeight(),
                        configurationEntry.isVisible(),
                        configurationEntry.isConfUrlForceHttp(),
                        configurationEntry.isLocked(),
                        configurationEntry.getLevel(),
                        configurationEntry.getStatus(),
                        configurationEntry.getRoamingMode(),
                        configurationEntry.getRank(),
                        criteria);
                taskList.add(config);
            } else {
                // DEFAULT CONFIG
                taskList.add(new DefaultMonitoringTaskConfig());
            }

        }

        /*
         ***********************************
         * EQEVENT QUESTIONNAIRE CELL DATA
         ***********************************
         */
        CollectionState collectionState = (CollectionState) snapshot.getEntry("event_questionnaire_manager");
        // Adds one CellDataParams per CriteriaGroup, each starting now with no minimum latency and
        // network type 0. There is no default here, so an empty entry list adds nothing.
        if (collectionState != null) {
            for (final CriteriaGroup e : collectionState.getEntries()) {
                criteria = new ScheduleCriteria();
                criteria.setStartTimestamp(System.currentTimeMillis());
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(0);
                taskList.add(new CellDataParams(e.getType(), e.getMinValue(), e.getMaxValue(), e.getInterval(), e.getLimit(), e.getItems(), criteria));
            }
        }

        /*
         ***********************************
         * HANDS FREE
         ***********************************
         */
        HandsFreeConfig freeConfig = (HandsFreeConfig) snapshot.getEntry("hands_free_detection_service");
        // A disabled config adds nothing at all, where other sections add defaults. An enabled one
        // always adds two ThresholdParams entries: configured ones tagged 100 and 200, or
        // defaults.
        if (freeConfig != null && freeConfig.isEnabled()) {
            if (freeConfig.getLow() > 0) {
                criteria = new ScheduleCriteria();
                criteria.setMinimumLatency(freeConfig.getLow() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(0);
                // isEnabled is always true at this point because of the guard above. Low serves as
                // the interval, e.g. low 900 gives 900,000.
                taskList.add(new ThresholdParams(freeConfig.isEnabled(), freeConfig.isPassive(), 100, freeConfig.getLow(), freeConfig.getHigh(), freeConfig.getStep(), criteria));
            } else {
                // Default config if interval is not defined.
                taskList.add(new ThresholdParams());
            }
            // Repeats the low-value test so that the daily entry is paired with the periodic one:
            // both configured or both defaults.
            if (freeConfig.getLow() > 0) {
                criteria = new ScheduleCriteria();
                // The start is midnight of the next day, assuming DateFormatter.startOfDayMillis returns
                // the start of the given day in milliseconds. It adds a fixed 86,400,000 ms (24
                // h), so on a day with a DST shift the start can land an hour off midnight. The
                // schedule is exact and allowed in Doze, unlike the inexact one-shot tasks.
                criteria.setStartTimestamp(DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L);
                criteria.setIsExactTimeRequired(true);
                criteria.setDozeAuthorized(true);
                criteria.setRequiredNetworkType(0);
                taskList.add(new ThresholdParams(freeConfig.isEnabled(), freeConfig.isPassive(), 200, freeConfig.getLow(), freeConfig.getHigh(), freeConfig.getStep(), criteria));
            } else {
                // Default config if interval is not defined.
                taskList.add(new ThresholdParams());
            }
        }

        /*
         ***********************************
         * APPLICATION STATS
         ***********************************
         */
        ScanRequest scanRequest = (ScanRequest) snapshot.getEntry("applications_statistics_manager");
        // Adds up to three ScanParams, tagged 1 for periodic, 0 for the 10-minute boundary and 2
        // for exact daily. An interval of exactly 86400 drops only the periodic entry. An inactive
        // request replaces the other two with defaults.
        if (scanRequest != null) {

            // Periodic scan, skipped when the interval is exactly one day
            if (scanRequest.getIntervalSeconds() != 86400) {
                // An interval of 3600 gives a latency of 3,600,000. An interval of 0 or below adds
                // the default ScanParams, while 86400 adds nothing in this block.
                if (scanRequest.getIntervalSeconds() > 0) {
                    criteria = new ScheduleCriteria();
                    criteria.setMinimumLatency(scanRequest.getIntervalSeconds() * 1000);
                    criteria.setIsExactTimeRequired(false);
                    criteria.setRequiredNetworkType(0);

                    taskList.add(new ScanParams(criteria, scanRequest.isActive(), 1, scanRequest.getIntervalSeconds(),
                            scanRequest.getDelaySeconds(), scanRequest.getTimeoutSeconds(),
                            scanRequest.getWindowSeconds(), scanRequest.getLimit(), scanRequest.isRetryEnabled(),
                            scanRequest.isForceScan(), scanRequest.isPassiveMode(), scanRequest.getTags(),
                            scanRequest.getPriority()));
                } else {
                    // DEFAULT CONFIG
                    taskList.add(new ScanParams());
                }
            }

            // Scan starting at the next 10-minute boundary
            if (scanRequest.isActive()) {
                // Uses the current time in the default time zone and locale.
                Calendar calendar = Calendar.getInstance();

                // At 14:37:25.500 the modulo is 7. The next steps clear the seconds and
                // milliseconds to give 14:37:00, step back to 14:30:00, then forward to 14:40:00.
                int modulo = calendar.get(Calendar.MINUTE) % 10;
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                // Calendar.add carries across hour and day limits, so 23:58 goes back to 23:50 and
                // then forward to 00:00 of the next day.
                calendar.add(Calendar.MINUTE, -modulo);
                // Adding 10 after rounding down means a time already on a boundary, such as
                // 14:30:10, is scheduled a full period later at 14:40:00, never in the current
                // minute.
                calendar.add(Calendar.MINUTE, 10);

                criteria = new ScheduleCriteria();
                criteria.setStartTimestamp(calendar.getTimeInMillis());
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(0);

                taskList.add(new ScanParams(criteria, scanRequest.isActive(), 0, scanRequest.getIntervalSeconds(),
                        scanRequest.getDelaySeconds(), scanRequest.getTimeoutSeconds(),
                        scanRequest.getWindowSeconds(), scanRequest.getLimit(), scanRequest.isRetryEnabled(),
                        scanRequest.isForceScan(), scanRequest.isPassiveMode(), scanRequest.getTags(),
                        scanRequest.getPriority()));
            } else {
                // DEFAULT CONFIG
                taskList.add(new ScanParams());
            }

            // Exact daily scan
            if (scanRequest.isActive()) {
                criteria = new ScheduleCriteria();
                // Gives the same next-day start as the daily hands-free task, here used for the
                // exact scan tagged 2.
                criteria.setStartTimestamp(DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L);
                criteria.setIsExactTimeRequired(true);
                criteria.setDozeAuthorized(true);
                criteria.setRequiredNetworkType(0);

                taskList.add(new ScanParams(criteria, scanRequest.isActive(), 2, scanRequest.getIntervalSeconds(),
                        scanRequest.getDelaySeconds(), scanRequest.getTimeoutSeconds(),
                        scanRequest.getWindowSeconds(), scanRequest.getLimit(), scanRequest.isRetryEnabled(),
                        scanRequest.isForceScan(), scanRequest.isPassiveMode(), scanRequest.getTags(),
                        scanRequest.getPriority()));
            } else {
                // DEFAULT CONFIG
                taskList.add(new ScanParams());
            }
        }

        /*
         ***********************************
         * TIME BASED MONITORING BATTERY COLLECT
         ***********************************
         */
        MonitoringState tbmState = (MonitoringState) snapshot.getEntry("tbm_manager_battery");
        // The count serves as the interval. A positive count adds two BasicCollectConfig entries,
        // tagged 1 for periodic and 2 for exact daily, and any other count adds two defaults.
        if (tbmState != null) {
            if (tbmState.getCount() > 0) {
                criteria = new ScheduleCriteria();
                // A count of 300 gives a latency of 300,000.
                criteria.setMinimumLatency(tbmState.getCount() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(0);

                taskList.add(new BasicCollectConfig(tbmState.isEnabled(),
                        1,
                        tbmState.getKpiEvents(),
                        tbmState.getCount(),
                        tbmState.getGps(),
                        criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new BasicCollectConfig());
            }

            // Exact daily collect
            if (tbmState.getCount() > 0) {
                // The daily entry is exact, allowed in Doze and starts at the next day's start,
                // while the entry above is inexact and latency-based.
                criteria = new ScheduleCriteria();
                criteria.setStartTimestamp(DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L);
                criteria.setIsExactTimeRequired(true);
                criteria.setDozeAuthorized(true);
                criteria.setRequiredNetworkType(0);

                taskList.add(new BasicCollectConfig(tbmState.isEnabled(),
                        2,
                        tbmState.getKpiEvents(),
                        tbmState.getCount(),
                        tbmState.getGps(),
                        criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new BasicCollectConfig());
            }
        }


        /*
         ***********************************
         * TIME BASED MONITORING RAT COLLECT
         ***********************************
         */
        KpiMonitoringState tbmStateAlt = (KpiMonitoringState) snapshot.getEntry("tbm_manager_rat");
        // Follows the battery pattern but builds TimeBasedCollectConfigAlt and also passes
        // interval and mode.
        if (tbmStateAlt != null) {
            if (tbmStateAlt.getCount() > 0) {
                criteria = new ScheduleCriteria();
                // The latency comes from getCount, not from getInterval; the interval is only
                // passed into the task, e.g. count 600 gives 600,000 whatever the interval.
                criteria.setMinimumLatency(tbmStateAlt.getCount() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(0);

                taskList.add(new TimeBasedCollectConfigAlt(tbmStateAlt.isEnabled(),
                        1,
                        tbmStateAlt.getKpiEvents(),
                        tbmStateAlt.getCount(),
                        tbmStateAlt.getGps(),
                        tbmStateAlt.getInterval(),
                        tbmStateAlt.getMode(),
                        criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new TimeBasedCollectConfigAlt());
            }

            // Exact daily collect
            if (tbmStateAlt.getCount() > 0) {
                // Same exact next-day start as the other daily entries, tagged 2.
                criteria = new ScheduleCriteria();
                criteria.setStartTimestamp(DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L);
                criteria.setIsExactTimeRequired(true);
                criteria.setDozeAuthorized(true);
                criteria.setRequiredNetworkType(0);

                taskList.add(new TimeBasedCollectConfigAlt(tbmStateAlt.isEnabled(),
                        2,
                        tbmStateAlt.getKpiEvents(),
                        tbmStateAlt.getCount(),
                        tbmStateAlt.getGps(),
                        tbmStateAlt.getInterval(),
                        tbmStateAlt.getMode(),
                        criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new TimeBasedCollectConfigAlt());
            }
        }


        /*
         ***********************************
         * TIME BASED MONITORING DAT COLLECT
         ***********************************
         */
        DatMonitoringState tbmStateDat = (DatMonitoringState) snapshot.getEntry("tbm_manager_dat");
        // Same two-entry pattern again, this time building TimeBasedCollectConfig from the DAT
        // state.
        if (tbmStateDat != null) {
            if (tbmStateDat.getCount() > 0) {
                criteria = new ScheduleCriteria();
                // As in the RAT section, count sets the latency and getInterval is only passed
                // through.
                criteria.setMinimumLatency(tbmStateDat.getCount() * 1000);
                criteria.setIsExactTimeRequired(false);
                criteria.setRequiredNetworkType(0);

                taskList.add(new TimeBasedCollectConfig(tbmStateDat.isEnabled(),
                        1,
                        tbmStateDat.getKpiEvents(),
                        tbmStateDat.getCount(),
                        tbmStateDat.getGps(),
                        tbmStateDat.getInterval(),
                        tbmStateDat.getMode(),
                        criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new TimeBasedCollectConfig());
            }

            // Exact daily collect
            if (tbmStateDat.getCount() > 0) {
                // Exact daily entry with the same next-day start as the other daily collects.
                criteria = new ScheduleCriteria();
                criteria.setStartTimestamp(DateFormatter.startOfDayMillis(System.currentTimeMillis()) + 86400000L);
                criteria.setIsExactTimeRequired(true);
                criteria.setDozeAuthorized(true);
                criteria.setRequiredNetworkType(0);

                taskList.add(new TimeBasedCollectConfig(tbmStateDat.isEnabled(),
                        2,
                        tbmStateDat.getKpiEvents(),
                        tbmStateDat.getCount(),
                        tbmStateDat.getGps(),
                        tbmStateDat.getInterval(),
                        tbmStateDat.getMode(),
                        criteria));
            } else {
                // DEFAULT CONFIG
                taskList.add(new TimeBasedCollectConfig());
            }

        }

        // The order follows the section order above, and within each section the periodic entry
        // comes before its exact daily one.
        return taskList;
    }
}
