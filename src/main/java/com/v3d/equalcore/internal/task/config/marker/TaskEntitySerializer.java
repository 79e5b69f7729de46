/*
 * Converts a stored task's JSON configuration text into a typed TaskConfig by switching on the
 * task's integer entity identifier. Most branches parse the JSON inline with org.json and pass the
 * fields to the config's constructor. On a JSONException they log the message and return a default
 * config instead of throwing. Identifier 5 builds a scenario: it picks a StepSerializer for each
 * step from its step_type, then reads filters, triggers, scheduling periods and two timers.
 * Identifiers 9 and 11 to 14 pass the raw text to serializer instances held in fields, which are
 * created with this object and reused on every call.
 */
package com.v3d.equalcore.internal.task.config.marker;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.task.Task;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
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
import com.v3d.equalcore.internal.scenario.step.http.HttpStepSerializer;
import com.v3d.equalcore.internal.scenario.step.scoring.ScoringStepSerializer;
import com.v3d.equalcore.internal.ssm.transition.SsmTransitionSerializer;
import com.v3d.equalcore.internal.step.serializer.ftp.FtpStepSerializer;
import com.v3d.equalcore.internal.task.config.ApplicationStatisticsTaskConfig;
import com.v3d.equalcore.internal.task.config.ClusterTaskConfig;
import com.v3d.equalcore.internal.task.config.GpsTaskConfig;
import com.v3d.equalcore.internal.task.config.HandsFreeTaskConfig;
import com.v3d.equalcore.internal.task.config.IntervalTaskConfig;
import com.v3d.equalcore.internal.task.config.RoamingModeTaskConfig;
import com.v3d.equalcore.internal.task.config.RoamingTaskConfig;
import com.v3d.equalcore.internal.task.config.ScheduledTaskConfig;
import com.v3d.equalcore.internal.task.config.TaskConfig;
import com.v3d.equalcore.internal.task.config.TimedTaskConfig;
import com.v3d.equalcore.internal.task.config.UrlTaskConfig;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;
import com.v3d.equalcore.internal.serialization.ssm.SsmStepEntitySerializer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import k.e.b.a.log.LogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a stored task's JSON configuration into the matching TaskConfig, choosing the parse by the
 * task's numeric entity identifier.
 */
public class TaskEntitySerializer {

    private final com.v3d.equalcore.internal.serialization.task.TaskTriggerEntity taskTriggerEntity = new com.v3d.equalcore.internal.serialization.task.TaskTriggerEntity();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioParameterEntity scenarioParameterEntity = new com.v3d.equalcore.internal.serialization.task.ScenarioParameterEntity();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioServerEntity scenarioServerEntity = new com.v3d.equalcore.internal.serialization.task.ScenarioServerEntity();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioStatusEntity scenarioStatusEntity = new com.v3d.equalcore.internal.serialization.task.ScenarioStatusEntity();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioConfiguration scenarioConfiguration = new com.v3d.equalcore.internal.serialization.task.ScenarioConfiguration();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioPortalEntity scenarioPortalEntity = new com.v3d.equalcore.internal.serialization.task.ScenarioPortalEntity();
    protected final com.v3d.equalcore.internal.serialization.task.TaskConfigEntity taskConfigEntity = new com.v3d.equalcore.internal.serialization.task.TaskConfigEntity();
    private final com.v3d.equalcore.internal.serialization.task.TaskStatusEntity taskStatusEntity = new com.v3d.equalcore.internal.serialization.task.TaskStatusEntity();
    /**
     * Created once with this serializer and called for every task whose identifier is 11.
     */
    private final com.v3d.equalcore.internal.serialization.task.GpsMonitoringSerializer gpsMonitoringSerializer = new com.v3d.equalcore.internal.serialization.task.GpsMonitoringSerializer();
    /**
     * Created once with this serializer and called for every task whose identifier is 12.
     */
    private final com.v3d.equalcore.internal.serialization.task.CampaignMonitoringWithModeSerializer campaignMonitoringWithModeSerializer = new com.v3d.equalcore.internal.serialization.task.CampaignMonitoringWithModeSerializer();
    /**
     * Created once with this serializer and called for every task whose identifier is 13.
     */
    private final com.v3d.equalcore.internal.serialization.task.CampaignMonitoringSerializer campaignMonitoringSerializer = new com.v3d.equalcore.internal.serialization.task.CampaignMonitoringSerializer();
    /**
     * Protected, so a subclass can reach it; parseTaskEntity calls it for identifier 9.
     */
    protected final com.v3d.equalcore.internal.serialization.task.ScenarioConfigurationSerializer scenarioConfigurationSerializer = new com.v3d.equalcore.internal.serialization.task.ScenarioConfigurationSerializer();
    /**
     * Protected, so a subclass can reach it; parseTaskEntity calls it for identifier 14.
     */
    protected final com.v3d.equalcore.internal.serialization.task.QuestionnaireTaskSerializer questionnaireTaskSerializer = new com.v3d.equalcore.internal.serialization.task.QuestionnaireTaskSerializer();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioEntity scenarioEntity = new com.v3d.equalcore.internal.serialization.task.ScenarioEntity();
    private final com.v3d.equalcore.internal.serialization.task.TaskStepEntity taskStepEntity = new com.v3d.equalcore.internal.serialization.task.TaskStepEntity();
    private final com.v3d.equalcore.internal.serialization.task.ScenarioStepEntity scenarioStepEntity = new com.v3d.equalcore.internal.serialization.task.ScenarioStepEntity();


    /**
     * Parse logic for each task type
     * @param taskToParse The task to parse
     * @return a task entity reference
     */
    public TaskConfig parseTaskEntity(Task taskToParse) {
        // This method itself returns null only when the configuration text is absent or the
        // identifier has no case. Each inline-parsed branch turns a JSONException into a default
        // config, so a caller can tell "nothing to parse" apart from "unreadable JSON". Delegated
        // identifiers return whatever their serializer yields. The null check comes first, so
        // absent text returns null even for a known identifier.
        String configuration = taskToParse.getTaskEntityConfigurationContent();
        if (configuration == null) {
            return null;
        }

        // The identifier selects both the expected JSON layout and the TaskConfig subtype
        // returned. A value with no case falls to the default and yields null, so each new task
        // type needs its own case here.
        switch (taskToParse.getTaskEntityIdentifier()) {
            case 1: {
                ScheduledTaskConfig uploadTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    // roaming_mode is an ordinal into RoamingMode.values(), so a stored 0 maps to
                    // the first declared constant; reordering that enum changes what stored
                    // configurations mean. Any missing or mistyped key throws JSONException, and
                    // the whole config falls back to the no-arg ScheduledTaskConfig.
                    uploadTaskEntity = new ScheduledTaskConfig(object.getBoolean("enabled"),
                            object.getInt("interval"), object.getInt("expiration"),
                            object.getInt("absolutemaxsize"), object.getInt("relativemaxsize"),
                            object.getBoolean("wifimode_enabled"), object.getInt("wifimode_sizelimit"),
                            object.getInt("wifimode_timelimit"),
                            RoamingMode.values()[object.getInt("roaming_mode")],
                            object.getInt("group_id"));
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    uploadTaskEntity = new ScheduledTaskConfig();
                }
                return uploadTaskEntity;
            }
            case 2: {
                UrlTaskConfig logTaskEntity;
                try {
                    // A bad log_url only costs the URL: the nested catch keeps the enabled,
                    // interval and level values. A missing enabled, interval or level still
                    // reaches the outer catch and the no-arg UrlTaskConfig.
                    JSONObject object = new JSONObject(configuration);
                    URL url = null;
                    // the log URL stays null when missing or malformed
                    try {
                        url = new URL(object.getString("log_url"));
                    } catch (MalformedURLException | JSONException ignored) {
                    }
                    logTaskEntity = new UrlTaskConfig(object.getBoolean("enabled"),
                            object.getInt("interval"), object.getInt("level"), url);
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    logTaskEntity = new UrlTaskConfig();
                }
                return logTaskEntity;
            }
            case 3: {
                try {
                    // cluster_status and roaming_mode below are both read as ordinals into their
                    // enums' values() arrays, so a stored 1 picks each enum's second constant.
                    JSONObject object = new JSONObject(configuration);
                    ArrayList<EntryGroup> transitions = new ArrayList<>();
                    // transitions is optional: when the key is absent or holds something other
                    // than an array, the list stays empty and parsing continues. A non-object
                    // entry in the array makes getJSONObject throw, which discards the whole
                    // config. A fresh SsmTransitionSerializer is created for each entry.
                    if (object.has("transitions") && object.get("transitions") instanceof JSONArray) {
                        JSONArray array = (JSONArray) object.get("transitions");
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject transitionObject = array.getJSONObject(index);
                            transitions.add(new SsmTransitionSerializer().fromJson(transitionObject));
                        }
                    }
                    // Both JSON and URL errors end at the default ClusterTaskConfig returned after
                    // the catches.
                    return new ClusterTaskConfig(object.getBoolean("enabled"),
                            object.getInt("interval"), object.getString("folder"),
                            new URL(object.getString("portal_url")), transitions, object.getInt("version"),
                            object.getInt("scenario_id"), object.getInt("log_level"),
                            object.getBoolean("license_active"), object.getBoolean("force_http"),
                            object.getBoolean("wifi_only"), object.getInt("group_id"),
                            ClusterStatus.values()[object.getInt("cluster_status")],
                            object.getInt("default_configuration_version"),
                            RoamingMode.values()[object.getInt("roaming_mode")]);
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                } catch (MalformedURLException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                }
                // Reached only after one of the catches, because a successful parse returns from
                // inside the try.
                return new ClusterTaskConfig();
            }
            case 4: {
                TimedTaskConfig timeoutTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    // Unlike identifier 1, this layout reads only the wifimode_enabled flag, with
                    // no Wi-Fi size or time limits. The timeout is read alongside interval, and
                    // roaming_mode is again an ordinal into RoamingMode.values().
                    timeoutTaskEntity = new TimedTaskConfig(object.getBoolean("enabled"),
                            object.getInt("timeout"), object.getInt("interval"),
                            object.getBoolean("wifimode_enabled"),
                            RoamingMode.values()[object.getInt("roaming_mode")]);
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    timeoutTaskEntity = new TimedTaskConfig();
                }
                return timeoutTaskEntity;
            }
            case 5: {
                // Raw list because it collects whatever each StepSerializer.fromJson returns. Its
                // final size is compared with the number of input steps to decide whether the
                // scenario is built.
                ArrayList steps = new ArrayList<>();
                ScenarioData ssmTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    JSONArray stepArray = object.getJSONArray("steps");
                    for (int index = 0; index < stepArray.length(); index++) {
                        // Each step stays as JSON text. It is parsed once here only to read
                        // step_type, then handed as the same string to the chosen serializer's
                        // fromJson.
                        String step = stepArray.getString(index);
                        StepSerializer stepSerializer;
                        try {
                            // step_type selects the serializer. There is no case 5, so a step of
                            // type 5, like any other unlisted value, gets a null serializer and is
                            // left out of steps.
                            switch (new JSONObject(step).getInt("step_type")) {
                                case 1:
                                    stepSerializer = new CoverageStepSerializer();
                                    break;
                                case 2:
                                    stepSerializer = new HttpStepSerializer();
                                    break;
                                case 3:
                                    stepSerializer = new FtpStepSerializer();
                                    break;
                                case 4:
                                    stepSerializer = new MailStepSerializer();
                                    break;
                                case 6:
                                    stepSerializer = new SsmStepEntitySerializer();
                                    break;
                                case 7:
                                    stepSerializer = new ScoringStepSerializer();
                                    break;
                                case 8:
                                    stepSerializer = new PingStepSerializer();
                                    break;
                                case 9:
                                    stepSerializer = new SmsStepSerializer();
                                    break;
                                case 10:
                                    stepSerializer = new VideoStepSerializer();
                                    break;
                                case 11:
                                    stepSerializer = new VoiceStepSerializer();
                                    break;
                                case 12:
                                    stepSerializer = new WebStepSerializer();
                                    break;
                                case 13:
                                    stepSerializer = new PauseStepSerializer();
                                    break;
                                default:
                                    stepSerializer = null;
                                    break;
                            }
                        } catch (JSONException exception) {
                            // A step that is not a JSON object, or lacks an integer step_type, is
                            // handled like an unknown type rather than as an error for the whole
                            // task.
                            LogUtil.log("SsmStepEntitySerializer", exception.getMessage());
                            stepSerializer = null;
                        }
                        // A skipped step is only logged here; the count check after the loop
                        // decides the outcome for the scenario.
                        if (stepSerializer != null) {
                            steps.add(stepSerializer.fromJson(step));
                        } else {
                            LogUtil.log("TaskEntitySerializer",
                                    "Couldn't find a StepSerializer for step : [" + step + "]");
                        }
                    }
                    // only build the scenario when every step could be read
                    if (steps.size() == stepArray.length()) {
                        // These reads sit outside any inner try. A missing id, enabled, iteration,
                        // ignore_cancel or duration therefore goes to the outer catch and the
                        // default ScenarioData.
                        int id = object.getInt("id");
                        boolean enabled = object.getBoolean("enabled");
                        int iteration = object.getInt("iteration");
                        boolean ignoreCancel = object.getBoolean("ignore_cancel");
                        int duration = object.getInt("duration");
                        // A missing or non-array step_filters, step_triggers or scheduling_periods
                        // key makes getJSONArray throw. That abandons the whole scenario through
                        // the outer catch, even though every step was read.
                        JSONArray filterArray = object.getJSONArray("step_filters");
                        ArrayList<StepFilterConfig> filters = new ArrayList<>();
                        if (filterArray != null) {
                            for (int index = 0; index < filterArray.length(); index++) {
                                try {
                                    // Each entry is an ordinal into EQNetworkGeneration.values().
                                    // An entry that is not an int, or that points past the last
                                    // constant, is logged and dropped on its own. The filters list
                                    // can therefore be shorter than the array without the scenario
                                    // failing.
                                    filters.add(new StepFilterConfig(EQNetworkGeneration.values()[filterArray.getInt(index)]));
                                } catch (JSONException | ArrayIndexOutOfBoundsException exception) {
                                    LogUtil.log("SsmStepEntitySerializer", exception.getLocalizedMessage());
                                }
                            }
                        }
                        JSONArray triggerArray = object.getJSONArray("step_triggers");
                        ArrayList<StepTriggerConfig> triggers = new ArrayList<>();
                        if (triggerArray != null) {
                            for (int index = 0; index < triggerArray.length(); index++) {
                                try {
                                    // Same per-entry rule as the filters, except the ordinals
                                    // index EQKpiEvents.values(). Bad entries are dropped one by
                                    // one.
                                    triggers.add(new StepTriggerConfig(EQKpiEvents.values()[triggerArray.getInt(index)]));
                                } catch (JSONException | ArrayIndexOutOfBoundsException exception) {
                                    LogUtil.log("SsmStepEntitySerializer", exception.getLocalizedMessage());
                                }
                            }
                        }
                        JSONArray periodArray = object.getJSONArray("scheduling_periods");
                        ArrayList<ScenarioTag> periods = new ArrayList<>();
                        if (periodArray != null) {
                            for (int index = 0; index < periodArray.length(); index++) {
                                try {
                                    // A period missing weekday, period_start or period_end is
                                    // logged and skipped, and the remaining periods are kept. The
                                    // start and end strings are passed on unparsed.
                                    JSONObject periodObject = periodArray.getJSONObject(index);
                                    int weekday = periodObject.getInt("weekday");
                                    String periodStart = periodObject.getString("period_start");
                                    String periodEnd = periodObject.getString("period_end");
                                    periods.add(new ScenarioTag(weekday, periodStart, periodEnd));
                                } catch (JSONException exception) {
                                    LogUtil.log("SsmStepEntitySerializer", exception.getLocalizedMessage());
                                }
                            }
                        }
                        // The adaptive_timer object itself must exist: getJSONObject throws and
                        // abandons the scenario when it is missing. Only bad fields inside it are
                        // absorbed, and they produce the no-arg AdaptiveTimerConfig.
                        JSONObject adaptiveTimerObject = object.getJSONObject("adaptive_timer");
                        AdaptiveTimerConfig adaptiveTimer;
                        try {
                            adaptiveTimer = new AdaptiveTimerConfig(adaptiveTimerObject.getBoolean("enabled"),
                                    adaptiveTimerObject.getInt("min_timer"), adaptiveTimerObject.getInt("max_timer"),
                                    adaptiveTimerObject.getInt("gps_distance"), adaptiveTimerObject.getInt("max_iteration"),
                                    adaptiveTimerObject.getInt("default_timer"));
                        } catch (JSONException exception) {
                            LogUtil.log("SsmStepEntitySerializer", exception.getMessage());
                            adaptiveTimer = new AdaptiveTimerConfig();
                        }
                        // As with the adaptive timer, a missing random_timer object ends in the
                        // outer catch, while bad fields inside it only replace this timer.
                        JSONObject randomTimerObject = object.getJSONObject("random_timer");
                        RandomTimerConfig randomTimer;
                        try {
                            randomTimer = new RandomTimerConfig(randomTimerObject.getBoolean("enabled"),
                                    randomTimerObject.getInt("tests_per_week"));
                        } catch (JSONException exception) {
                            LogUtil.log("SsmStepEntitySerializer", exception.getMessage());
                            // The fallback keeps random scheduling off, with enabled false and
                            // zero tests per week.
                            randomTimer = new RandomTimerConfig(false, 0);
                        }
                        // label is read last, so a scenario missing only its label still reaches
                        // the outer catch after all the other parsing has run.
                        ssmTaskEntity = new ScenarioData(id, enabled, iteration, ignoreCancel, duration, steps,
                                filters, triggers, periods, adaptiveTimer, randomTimer, object.getString("label"));
                    } else {
                        // Reached when at least one step was dropped. For example, with three
                        // steps where the second has step_type 5, steps ends with two entries.
                        // Because 2 differs from 3, a default ScenarioData is returned instead of
                        // a partial scenario.
                        ssmTaskEntity = new ScenarioData();
                    }
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    ssmTaskEntity = new ScenarioData();
                }
                return ssmTaskEntity;
            }
            case 6: {
                GpsTaskConfig locationTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    // location_enabled and interval are read before the nested GPS block. gps
                    // holds JSON encoded as a string, so it is read with getString and parsed a
                    // second time.
                    boolean locationEnabled = object.getBoolean("location_enabled");
                    int interval = object.getInt("interval");
                    String gps = object.getString("gps");
                    GpsConfiguration gpsConfiguration;
                    try {
                        JSONObject gpsObject = new JSONObject(gps);
                        gpsConfiguration = new GpsConfiguration(gpsObject.getInt("status"),
                                gpsObject.getLong("search_time"), gpsObject.getInt("accuracy"),
                                gpsObject.getInt("mode"), gpsObject.getInt("location_trigger"),
                                gpsObject.getBoolean("activity_enabled"));
                    } catch (JSONException exception) {
                        LogUtil.log("SsmStepEntitySerializer", exception.getMessage());
                        // A bad inner GPS document is tolerated: the task keeps its own enabled
                        // and interval values and gets the no-arg GpsConfiguration.
                        gpsConfiguration = new GpsConfiguration();
                    }
                    locationTaskEntity = new GpsTaskConfig(locationEnabled, interval, gpsConfiguration,
                            object.getBoolean("battery_protection_enabled"));
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    // Outer failures use explicit values instead: disabled, interval -1, battery
                    // protection off, and a GpsConfiguration built with fixed arguments rather
                    // than the no-arg one used for inner failures.
                    locationTaskEntity = new GpsTaskConfig(false, -1,
                            new GpsConfiguration(2, -1L, -1, 0, 4, false), false);
                }
                return locationTaskEntity;
            }
            case 7: {
                RoamingModeTaskConfig roamingTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    roamingTaskEntity = new RoamingModeTaskConfig(object.getBoolean("enabled"),
                            object.getInt("interval"), object.getBoolean("wifi_only"),
                            RoamingMode.values()[object.getInt("roaming_mode")]);
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    // Following the argument order of the call above, the fallback is disabled,
                    // interval 0, not Wi-Fi only, and RoamingMode.OFF.
                    roamingTaskEntity = new RoamingModeTaskConfig(false, 0, false, RoamingMode.OFF);
                }
                return roamingTaskEntity;
            }
            case 8: {
                RoamingTaskConfig messageTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    messageTaskEntity = new RoamingTaskConfig(object.getBoolean("enabled"),
                            object.getBoolean("message_enabled_by_user"), object.getInt("interval"),
                            object.getBoolean("wifi_only"), RoamingMode.values()[object.getInt("roaming_mode")]);
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    // Same kind of fallback with both enabled flags false. The interval is -1
                    // here, rather than the 0 used for identifier 7.
                    messageTaskEntity = new RoamingTaskConfig(false, false, -1, false, RoamingMode.OFF);
                }
                return messageTaskEntity;
            }
            case 9:
                // Passes the unparsed text to the shared field. Any handling of bad JSON belongs
                // to that serializer, not to this switch.
                return scenarioConfigurationSerializer.deserialize(configuration);
            case 10: {
                ApplicationStatisticsTaskConfig monitoringTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    ArrayList<String> regexps = new ArrayList<>();
                    JSONArray regexpArray = object.getJSONArray("regexps");
                    for (int index = 0; index < regexpArray.length(); index++) {
                        try {
                            // A regexps entry that getString rejects is logged and skipped, so the
                            // list keeps the readable patterns in their original order. A missing
                            // regexps array throws before this loop and leads to the no-arg
                            // ApplicationStatisticsTaskConfig.
                            regexps.add(regexpArray.getString(index));
                        } catch (JSONException exception) {
                            LogUtil.log("TaskEntitySerializer", exception.getLocalizedMessage());
                        }
                    }
                    monitoringTaskEntity = new ApplicationStatisticsTaskConfig(object.getBoolean("enabled"),
                            object.getInt("task_type"), regexps, object.getInt("interval"),
                            object.getInt("monitoring_conditions"), object.getInt("volume_threshold"),
                            object.getInt("usage_threshold_in_seconds"), object.getInt("throughput_threshold"),
                            object.getBoolean("volume_enabled"), object.getBoolean("usage_enabled"),
                            object.getBoolean("throughput_enabled"), object.getInt("campaign_id"));
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    monitoringTaskEntity = new ApplicationStatisticsTaskConfig();
                }
                return monitoringTaskEntity;
            }
            case 11:
                // Identifiers 11 to 14 likewise hand the raw text to their serializer fields and
                // return the result unchanged.
                return gpsMonitoringSerializer.deserialize(configuration);
            case 12:
                return campaignMonitoringWithModeSerializer.deserialize(configuration);
            case 13:
                return campaignMonitoringSerializer.deserialize(configuration);
            case 14:
                return questionnaireTaskSerializer.deserialize(configuration);
            case 15: {
                HandsFreeTaskConfig usageTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    usageTaskEntity = new HandsFreeTaskConfig(object.getBoolean("enabled"),
                            object.getBoolean("ssm_only_enabled"), object.getInt("task_type"),
                            object.getInt("interval"), object.getInt("techno_detail"),
                            object.getInt("usage_duration"));
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    // By the argument order of the call above, the fallback is enabled false,
                    // ssm_only_enabled true, task_type 100, and -1 for interval, techno_detail and
                    // usage_duration.
                    usageTaskEntity = new HandsFreeTaskConfig(false, true, 100, -1, -1, -1);
                }
                return usageTaskEntity;
            }
            case 16: {
                IntervalTaskConfig intervalTaskEntity;
                try {
                    JSONObject object = new JSONObject(configuration);
                    // The smallest layout, with only enabled and interval. If either is missing or
                    // mistyped, the no-arg IntervalTaskConfig is returned.
                    intervalTaskEntity = new IntervalTaskConfig(object.getBoolean("enabled"),
                            object.getInt("interval"));
                } catch (JSONException exception) {
                    LogUtil.log("TaskEntitySerializer", exception.getMessage());
                    intervalTaskEntity = new IntervalTaskConfig();
                }
                return intervalTaskEntity;
            }
            default:
                // Unknown identifiers return null, the same result as absent configuration text.
                return null;
        }
    }

}
