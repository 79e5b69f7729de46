/*
 * Parses a monitoring JSON string into a RatTaskConfig, reading enabled, alarm type, GPS settings,
 * interval, campaign id, collect mode and per-event formatters. The GPS block has its own
 * recovery: missing GPS fields fall back to a default GpsConfiguration while the rest keeps
 * parsing. Each events_configuration element is routed by event_type to a simple or grouped
 * serializer, and a failing element is skipped alone. A missing top-level value or an out-of-range
 * collect_mode makes the outer catch return a disabled fallback config instead.
 */
package com.v3d.equalcore.internal.serialization.task;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.GroupedMonitoringEventSerializer;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.MonitoringEventSerializer;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.RatTaskConfig;
import com.v3d.equalcore.internal.serialization.timebasedmonitoring.SimpleMonitoringEventSerializer;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;
import k.e.b.a.log.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignMonitoringWithModeSerializer {
    /**
     * Always yields a RatTaskConfig on JSON or ordinal errors: the parsed one, or the fallback
     * built in the outer catch.
     */
    public RatTaskConfig deserialize(String iJson) {
        try {
            JSONObject root = new JSONObject(iJson);
            boolean enabled = root.getBoolean("enabled");
            int batteryAlarm = root.getInt("alarm_type");

            // A missing or non-object GPS key is not handled by the inner GPS catch; it falls
            // through to the whole-config fallback.
            JSONObject jsonGpsConfig = root.getJSONObject("GPS");

            GpsConfiguration gpsConfig;

            // For example, a GPS object without location_trigger logs a warning and gives a
            // default GpsConfiguration, yet interval and the events are still read.
            try {
                int status = jsonGpsConfig.getInt("status");
                long searchtime = jsonGpsConfig.getLong("search_time");
                int accuracy = jsonGpsConfig.getInt("accuracy");
                int mode = jsonGpsConfig.getInt("mode");
                int trigger = jsonGpsConfig.getInt("location_trigger");
                boolean activitydetection = jsonGpsConfig.getBoolean("activity_enabled");

                gpsConfig = new GpsConfiguration(status, searchtime, accuracy, mode, trigger, activitydetection);

            } catch (JSONException e) {
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                gpsConfig = new GpsConfiguration();
            }

            // Unguarded reads: if either key is absent, the partly parsed values are discarded and
            // the fallback is returned.
            int interval = root.getInt("interval");
            int campaignId = root.getInt("campaign_id");

            // collect_mode is an enum ordinal; a value out of range throws
            // ArrayIndexOutOfBoundsException, which reaches the fallback below.
            TbmCollectMode collectmode = TbmCollectMode.values()[root.getInt("collect_mode")];

            JSONArray jsonEventsConfig = root.getJSONArray("events_configuration");
            // A repeated event_id overwrites the earlier entry, so the last formatter for an event
            // wins.
            HashMap<EQKpiEvents, EventFormatter> configMap = new HashMap<>();

            if (jsonEventsConfig != null) {
                for (int i = 0; i < jsonEventsConfig.length(); i++) {
                    // Per-entry guard: a non-object element, or a missing event_id or
                    // event_configuration, skips that entry only.
                    try {
                        JSONObject jsonEventConfig = jsonEventsConfig.getJSONObject(i);
                        MonitoringEventSerializer instantEventConfigProvider = null;
                        try {
                            int type = jsonEventConfig.getInt("event_type");
                            // Only types 1 (simple) and 2 (grouped) select a serializer. Other
                            // numbers keep the provider null and the entry is silently dropped.
                            switch (type) {
                                case 1:
                                    instantEventConfigProvider = new SimpleMonitoringEventSerializer();
                                    break;
                                case 2:
                                    instantEventConfigProvider = new GroupedMonitoringEventSerializer();
                                    break;
                            }
                        } catch (JSONException e) {
                            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
                        }

                        if (instantEventConfigProvider != null) {
                            configMap.put(EQKpiEvents.fromInt(jsonEventConfig.getInt("event_id")),
                                    instantEventConfigProvider.deserialize(jsonEventConfig.getJSONObject("event_configuration")));
                        }

                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            return new RatTaskConfig(enabled, batteryAlarm, gpsConfig, interval, campaignId, collectmode, configMap);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // Fallback values: disabled, alarm type 1, default GPS, interval and campaign id -1,
            // RAW mode, empty event map.
            LogUtil.warning("TaskEntitySerializer", e.getMessage());
            GpsConfiguration gpsConfig = new GpsConfiguration();
            TbmCollectMode collectmode = TbmCollectMode.RAW;
            HashMap<EQKpiEvents, EventFormatter> configMap = new HashMap<>();
            return new RatTaskConfig(false, 1, gpsConfig, -1, -1, collectmode, configMap);
        }
    }
}
