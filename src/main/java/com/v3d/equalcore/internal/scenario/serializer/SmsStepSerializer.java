/*
 * Turns one SMS step configuration into a JSON string and back. The string holds a numeric
 * step_type beside a nested step object, whose keys toJson writes and fromJson reads: two flags,
 * trigger and network filter lists, a gps object, phone number, content, timeout and roaming mode.
 * Every enum value travels as its ordinal, so the two methods agree only while the enum order
 * stays the same. fromJson returns null when a required part cannot be read, while toJson logs
 * failures and still returns whatever JSON it had built.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SmsStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw StepSerializer type, so both methods work with the StepConfig base type and
 * each casts or builds the SMS subtype itself.
 */
public class SmsStepSerializer implements StepSerializer {
    @Override
    public StepConfig fromJson(String json) {
        // Stays null unless every required field is read; the single return at the end hands null
        // back after any handled failure, so callers must check for it.
        SmsStepConfig stepEntity = null;
        try {
            // Throws JSONException when the text is not a JSON object or has no step object; the
            // outer catch logs it and the method returns null.
            JSONObject smsStepConfig = new JSONObject(json).getJSONObject("step");
            // getBoolean throws when the key is missing or not a boolean, so both flags are
            // required and a missing one ends the parse.
            boolean mustBypassUserActivity = smsStepConfig.getBoolean("user_activity");
            boolean isWifiModeEnabled = smsStepConfig.getBoolean("wifi_mode");
            JSONArray stepTriggers = smsStepConfig.getJSONArray("step_triggers");
            // Unreadable entries are dropped rather than leaving gaps, so an array such as [2,
            // "x", 3] gives a list of two triggers.
            ArrayList<StepTriggerConfig> triggers = new ArrayList<>();
            if (stepTriggers != null) {
                for (int i = 0; i < stepTriggers.length(); i++) {
                    try {
                        // Triggers are stored as enum ordinals, so reordering EQKpiEvents changes
                        // the meaning of saved data. An out-of-range index throws
                        // ArrayIndexOutOfBoundsException, which is logged and skipped below.
                        EQKpiEvents trigger = EQKpiEvents.values()[stepTriggers.getInt(i)];
                        triggers.add(new StepTriggerConfig(trigger));
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            JSONArray stepFilters = smsStepConfig.getJSONArray("step_filters");
            ArrayList<StepFilterConfig> filters = new ArrayList<>();
            if (stepFilters != null) {
                for (int i = 0; i < stepFilters.length(); i++) {
                    try {
                        // Filters are also stored as ordinals, here of EQNetworkGeneration, but
                        // an out-of-range index here aborts the whole parse.
                        EQNetworkGeneration generation = EQNetworkGeneration.values()[stepFilters.getInt(i)];
                        filters.add(new StepFilterConfig(generation));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }
            GpsConfiguration gpsConfig;
            // A missing gps object throws here, outside the inner try, and aborts the whole parse;
            // only bad fields inside it fall back to defaults.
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
                // One missing or malformed GPS field discards all the others, so the step gets the
                // default GpsConfiguration rather than a partly filled one.
                gpsConfig = new GpsConfiguration();
            }
            // getString and getInt throw when the key is absent, so phone number, content and
            // timeout are all required.
            String phoneNumber = smsStepConfig.getString("phone_number");
            String content = smsStepConfig.getString("content");
            int timeout = smsStepConfig.getInt("timeout");
            // roaming_mode is an ordinal too; a value such as -1, or one past the last constant,
            // throws ArrayIndexOutOfBoundsException, which the outer catch turns into a null
            // result.
            RoamingMode roamingMode = RoamingMode.values()[smsStepConfig.getInt("roaming_mode")];
            stepEntity = new SmsStepConfig(mustBypassUserActivity, isWifiModeEnabled, triggers, filters, gpsConfig, phoneNumber, content, timeout, roamingMode);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }
        return stepEntity;
    }

    @Override
    public String toJson(StepConfig config) {
        // The caller must pass an SmsStepConfig; any other StepConfig throws ClassCastException,
        // which nothing here catches.
        SmsStepConfig smsStepConfig = (SmsStepConfig) config;
        JSONObject result = new JSONObject();
        JSONObject stepConfig = new JSONObject();
        try {
            // step_type sits beside step, not inside it; fromJson never reads it and only looks at
            // the step object.
            result.put("step_type", 9);
            stepConfig.put("user_activity", smsStepConfig.isMustByPassUserActivity());
            stepConfig.put("wifi_mode", smsStepConfig.isWiFiModeEnabled());
            List<StepTriggerConfig> trigger = smsStepConfig.getTriggers();
            JSONArray jsonArrayTrigger = new JSONArray();
            for (StepTriggerConfig event : trigger) {
                // Writes ordinals that fromJson uses as indexes into EQKpiEvents.values(); a
                // trigger whose ordinal is 4 is written as 4 and read back as values()[4].
                jsonArrayTrigger.put(event.getEvent().ordinal());
            }
            stepConfig.put("step_triggers", jsonArrayTrigger);
            List<StepFilterConfig> filter = smsStepConfig.getFilters();
            JSONArray jsonArrayFilter = new JSONArray();
            for (StepFilterConfig generation : filter) {
                jsonArrayFilter.put(generation.getNetworkGeneration().ordinal());
            }
            stepConfig.put("step_filters", jsonArrayFilter);
            GpsConfiguration gpsConfig = smsStepConfig.getGps();
            JSONObject gps = new JSONObject();
            try {
                gps.put("status", gpsConfig.getStatus());
                gps.put("search_time", gpsConfig.getSearchTime());
                gps.put("accuracy", gpsConfig.getAccuracy());
                gps.put("mode", gpsConfig.getMode());
                gps.put("location_trigger", gpsConfig.getLocationTrigger());
                gps.put("activity_enabled", gpsConfig.isActivityEnabled());
            } catch (JSONException e) {
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
            }
            String gpsString = gps.toString();
            // Serializes gps and parses it back, so step holds a separate JSONObject with the same
            // keys.
            stepConfig.put("gps", new JSONObject(gpsString));
            // These keys must match the ones fromJson reads, or a round trip fails and returns
            // null.
            stepConfig.put("phone_number", smsStepConfig.getNumber());
            stepConfig.put("content", smsStepConfig.getContent());
            stepConfig.put("timeout", smsStepConfig.getTimeout());
            stepConfig.put("roaming_mode", smsStepConfig.getRoamingMode().ordinal());
            result.put("step", stepConfig);
        } catch (JSONException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }
        // Because step is put last, an earlier failure leaves result holding only step_type, for
        // example {"step_type":9}.
        return result.toString();
    }
}
