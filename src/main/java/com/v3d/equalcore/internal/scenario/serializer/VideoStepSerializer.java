/*
 * Turns one video step configuration into a JSON string and back. toJson writes a numeric
 * step_type and a nested step object; fromJson reads only that step object, rebuilding flags,
 * trigger and filter lists, GPS settings, the video provider, video id, timeout, latency flag and
 * roaming mode. Enum values, including the provider, are stored as ordinals, so saved data depends
 * on each enum keeping its order. fromJson yields null when a required part is missing or an
 * ordinal is out of range; toJson logs failures and returns the JSON built so far.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickVideoStepDetail;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VideoStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw StepSerializer type, so the methods take and return StepConfig and do the
 * video-specific cast and construction themselves.
 */
public class VideoStepSerializer implements StepSerializer {
    @Override
    public StepConfig fromJson(String json) {
        // Remains null after any handled failure, so callers must test the result before using it.
        VideoStepConfig entity = null;
        try {
            // A text that is not a JSON object, or lacks a step object, throws JSONException here
            // and ends in a null result.
            JSONObject infoStepConfig = new JSONObject(json).getJSONObject("step");
            boolean mustBypassUserActivity = infoStepConfig.getBoolean("user_activity");
            boolean isWifiModeEnabled = infoStepConfig.getBoolean("wifi_mode");
            JSONArray stepTriggers = infoStepConfig.getJSONArray("step_triggers");
            // Entries whose value is not an integer are logged and skipped, so the list can be
            // shorter than the JSON array.
            ArrayList<StepTriggerConfig> triggers = new ArrayList<>();
            if (stepTriggers != null) {
                for (int i = 0; i < stepTriggers.length(); i++) {
                    try {
                        // Triggers are EQKpiEvents ordinals. An out-of-range value throws
                        // ArrayIndexOutOfBoundsException, which aborts the whole parse.
                        EQKpiEvents trigger = EQKpiEvents.values()[stepTriggers.getInt(i)];
                        triggers.add(new StepTriggerConfig(trigger));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            JSONArray stepFilters = infoStepConfig.getJSONArray("step_filters");
            ArrayList<StepFilterConfig> filters = new ArrayList<>();
            if (stepFilters != null) {
                for (int i = 0; i < stepFilters.length(); i++) {
                    try {
                        // Only JSONException is handled per entry, so an out-of-range generation
                        // ordinal escapes to the outer catch and the whole step becomes null.
                        EQNetworkGeneration generation = EQNetworkGeneration.values()[stepFilters.getInt(i)];
                        filters.add(new StepFilterConfig(generation));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            GpsConfiguration gpsConfig;
            // A missing gps object throws outside the inner try and aborts the parse; only bad
            // fields inside it are tolerated.
            JSONObject gps = infoStepConfig.getJSONObject("gps");
            try {
                int status = gps.getInt("status");
                long searchTime = gps.getLong("search_time");
                int accuracy = gps.getInt("accuracy");
                int mode = gps.getInt("mode");
                int locationTrigger = gps.getInt("location_trigger");
                boolean activityEnabled = gps.getBoolean("activity_enabled");
                gpsConfig = new GpsConfiguration(status, searchTime, accuracy, mode, locationTrigger, activityEnabled);
            } catch (JSONException e) {
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                // Any single missing or malformed GPS field replaces all GPS values with the
                // default GpsConfiguration.
                gpsConfig = new GpsConfiguration();
            }
            // The provider is read as an ordinal into EQVideoProvider.values(); a value past the
            // last constant throws ArrayIndexOutOfBoundsException and the method returns null.
            EQOnClickVideoStepDetail.EQVideoProvider provider = EQOnClickVideoStepDetail.EQVideoProvider.values()[infoStepConfig.getInt("provider")];
            String videoId = infoStepConfig.getString("video_id");
            int timeout = infoStepConfig.getInt("timeout");
            // latency is a required boolean; if it is missing or not a boolean the parse stops and
            // null is returned.
            boolean isLatencyEnabled = infoStepConfig.getBoolean("latency");
            RoamingMode roamingMode = RoamingMode.values()[infoStepConfig.getInt("roaming_mode")];
            
            entity = new VideoStepConfig(mustBypassUserActivity, isWifiModeEnabled, triggers, filters, gpsConfig, provider, videoId, timeout, isLatencyEnabled, roamingMode);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }

        return entity;
    }

    @Override
    public String toJson(StepConfig config) {
        // The caller must pass a VideoStepConfig; any other StepConfig throws ClassCastException
        // here, uncaught.
        VideoStepConfig videoStepConfig = (VideoStepConfig) config;
        JSONObject result = new JSONObject();
        JSONObject infoStepConfig = new JSONObject();
        try {
            // Written next to step rather than inside it; fromJson does not read it back.
            result.put("step_type", 10);
            infoStepConfig.put("user_activity", videoStepConfig.isMustByPassUserActivity());
            infoStepConfig.put("wifi_mode", videoStepConfig.isWiFiModeEnabled());
            List<StepTriggerConfig> trigger = videoStepConfig.getTriggers();
            JSONArray jsonArrayTrigger = new JSONArray();
            for (StepTriggerConfig event : trigger) {
                // Each trigger becomes its enum ordinal, matching the values() lookup in fromJson.
                jsonArrayTrigger.put(event.getEvent().ordinal());
            }
            infoStepConfig.put("step_triggers", jsonArrayTrigger);
            List<StepFilterConfig> filter = videoStepConfig.getFilters();
            JSONArray jsonArrayFilter = new JSONArray();
            for (StepFilterConfig generation : filter) {
                jsonArrayFilter.put(generation.getNetworkGeneration().ordinal());
            }
            infoStepConfig.put("step_filters", jsonArrayFilter);
            GpsConfiguration gpsConfig = videoStepConfig.getGps();
            JSONObject gps = new JSONObject();
            try {
                gps.put("status", gpsConfig.getStatus());
                gps.put("search_time", gpsConfig.getSearchTime());
                gps.put("accuracy", gpsConfig.getAccuracy());
                gps.put("mode", gpsConfig.getMode());
                gps.put("location_trigger", gpsConfig.getLocationTrigger());
                gps.put("activity_enabled", gpsConfig.isActivityEnabled());
            } catch (JSONException e) {
                // A failed GPS put still lets the step be written, and a later read then falls
                // back to default GPS settings.
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
            }
            String gpsString = gps.toString();
            // The gps object is written out and parsed again, so step gets its own JSONObject with
            // the same content.
            infoStepConfig.put("gps", new JSONObject(gpsString));
            infoStepConfig.put("provider", videoStepConfig.getProvider().ordinal());
            infoStepConfig.put("video_id", videoStepConfig.getVideoId());
            // The value from getTimeOut is stored under timeout, the key fromJson reads with
            // getInt.
            infoStepConfig.put("timeout", videoStepConfig.getTimeOut());
            infoStepConfig.put("latency", videoStepConfig.isLatencyEnabled());
            infoStepConfig.put("roaming_mode", videoStepConfig.getRoamingMode().ordinal());
            
            result.put("step", infoStepConfig);
        } catch (JSONException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }

        // step is put only after every field succeeds, so a failure earlier leaves just step_type,
        // for example {"step_type":10}.
        return result.toString();
    }
}
