/*
 * Turns one voice step configuration into a JSON string and back. toJson writes a numeric
 * step_type beside a nested step object, and fromJson reads only that object to rebuild flags,
 * trigger and filter lists, GPS settings, an slm_enable flag, phone number, timeout, an extra SLM
 * time value and roaming mode. Enums are saved as ordinals, so stored data stays valid only while
 * their order stays the same. fromJson gives null when a required key is missing or an ordinal is
 * out of range, and toJson logs failures but still returns the JSON built so far.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VoiceStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw StepSerializer type, so both methods deal in StepConfig and handle the voice
 * subtype internally.
 */
public class VoiceStepSerializer implements StepSerializer {
    @Override
    public StepConfig fromJson(String json) {
        // Left null by any handled failure; the caller must check for null before use.
        VoiceStepConfig stepEntity = null;
        try {
            // Throws JSONException for text that is not a JSON object or has no step object, which
            // leads to a null result.
            JSONObject smsStepConfig = new JSONObject(json).getJSONObject("step");
            boolean mustBypassUserActivity = smsStepConfig.getBoolean("user_activity");
            boolean isWifiModeEnabled = smsStepConfig.getBoolean("wifi_mode");
            JSONArray stepTriggers = smsStepConfig.getJSONArray("step_triggers");
            // Non-integer entries are logged and skipped, so the resulting list may hold fewer
            // triggers than the array has entries.
            ArrayList<StepTriggerConfig> triggers = new ArrayList<>();
            if (stepTriggers != null) {
                for (int i = 0; i < stepTriggers.length(); i++) {
                    try {
                        // Triggers are EQKpiEvents ordinals. An out-of-range index throws
                        // ArrayIndexOutOfBoundsException, which aborts the whole parse.
                        EQKpiEvents trigger = EQKpiEvents.values()[stepTriggers.getInt(i)];
                        triggers.add(new StepTriggerConfig(trigger));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            JSONArray stepFilters = smsStepConfig.getJSONArray("step_filters");
            ArrayList<StepFilterConfig> filters = new ArrayList<>();
            if (stepFilters != null) {
                for (int i = 0; i < stepFilters.length(); i++) {
                    try {
                        // Only JSONException is handled per entry, so an out-of-range generation
                        // ordinal reaches the outer catch and the whole step is returned as null.
                        EQNetworkGeneration generation = EQNetworkGeneration.values()[stepFilters.getInt(i)];
                        filters.add(new StepFilterConfig(generation));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            GpsConfiguration gpsConfig;
            // If gps is absent, getJSONObject throws outside the inner try and the parse ends; bad
            // fields inside gps only cause a fallback.
            JSONObject gps = smsStepConfig.getJSONObject("gps");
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
                // One missing or malformed GPS field makes every GPS value fall back to the
                // default GpsConfiguration.
                gpsConfig = new GpsConfiguration();
            }
            // slm_enable, phone_number, timeout and extra_time_slm_voice_computation are required;
            // any missing one throws and the method returns null.
            boolean isSlmEnable = smsStepConfig.getBoolean("slm_enable");
            String phoneNumber = smsStepConfig.getString("phone_number");
            int timeout = smsStepConfig.getInt("timeout");
            int extraTimeSlmVoiceComputation = smsStepConfig.getInt("extra_time_slm_voice_computation");
            // A roaming_mode such as -1, or one past the last constant, throws
            // ArrayIndexOutOfBoundsException and yields null.
            RoamingMode roamingMode = RoamingMode.values()[smsStepConfig.getInt("roaming_mode")];
            // Arguments follow the constructor's order, with the SLM flag before the phone number
            // and the extra SLM time before roaming mode.
            stepEntity = new VoiceStepConfig(mustBypassUserActivity, isWifiModeEnabled, triggers, filters, gpsConfig, isSlmEnable, phoneNumber, timeout,extraTimeSlmVoiceComputation, roamingMode);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }
        return stepEntity;
    }

    @Override
    public String toJson(StepConfig config) {
        // The caller must pass a VoiceStepConfig; another StepConfig throws ClassCastException,
        // which is not caught.
        VoiceStepConfig voiceConfig = (VoiceStepConfig) config;
        JSONObject result = new JSONObject();
        JSONObject stepConfig = new JSONObject();
        try {
            // step_type is written beside step; fromJson ignores it and reads only the nested
            // object.
            result.put("step_type", 11);
            stepConfig.put("user_activity", voiceConfig.isMustByPassUserActivity());
            stepConfig.put("wifi_mode", voiceConfig.isWiFiModeEnabled());
            List<StepTriggerConfig> trigger = voiceConfig.getTriggers();
            JSONArray jsonArrayTrigger = new JSONArray();
            for (StepTriggerConfig event : trigger) {
                // Triggers are stored as ordinals so fromJson can index EQKpiEvents.values() with
                // them.
                jsonArrayTrigger.put(event.getEvent().ordinal());
            }
            stepConfig.put("step_triggers", jsonArrayTrigger);
            List<StepFilterConfig> filter = voiceConfig.getFilters();
            JSONArray jsonArrayFilter = new JSONArray();
            for (StepFilterConfig generation : filter) {
                jsonArrayFilter.put(generation.getNetworkGeneration().ordinal());
            }
            stepConfig.put("step_filters", jsonArrayFilter);
            GpsConfiguration gpsConfig = voiceConfig.getGps();
            JSONObject gps = new JSONObject();
            try {
                gps.put("status", gpsConfig.getStatus());
                gps.put("search_time", gpsConfig.getSearchTime());
                gps.put("accuracy", gpsConfig.getAccuracy());
                gps.put("mode", gpsConfig.getMode());
                gps.put("location_trigger", gpsConfig.getLocationTrigger());
                gps.put("activity_enabled", gpsConfig.isActivityEnabled());
            } catch (JSONException e) {
                // A failure here still lets the step be written with an incomplete gps, and
                // reading it back falls back to default GPS settings.
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
            }
            String gpsString = gps.toString();
            // Writing gps as text and parsing it again gives step its own JSONObject with the same
            // keys.
            stepConfig.put("gps", new JSONObject(gpsString));
            stepConfig.put("phone_number", voiceConfig.getPhoneNumber());
            // Keys must match those read in fromJson; a renamed key would make the next read fail
            // and return null.
            stepConfig.put("extra_time_slm_voice_computation", voiceConfig.getExtraTimeSlmVoiceComputation());
            stepConfig.put("timeout", voiceConfig.getTimeOut());
            stepConfig.put("slm_enable", voiceConfig.isSlmEnable());
            stepConfig.put("roaming_mode", voiceConfig.getRoamingMode().ordinal());
            result.put("step", stepConfig);
        } catch (JSONException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }
        // Since step is put last, an earlier failure returns only step_type, for example
        // {"step_type":11}.
        return result.toString();
    }
}
