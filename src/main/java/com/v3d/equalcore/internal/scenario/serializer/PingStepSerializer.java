/*
 * Converts a ping step configuration to and from a JSON string: a top-level "step_type" code plus
 * a nested "step" object. fromJson reads the common step settings (user-activity and Wi-Fi flags,
 * trigger and network-generation filter ordinals, GPS settings, roaming-mode ordinal) plus "url"
 * and "timeout" into a PingStepConfig. It returns null on a missing key or an out-of-range
 * ordinal. toJson writes the same keys, so its output reads back through fromJson.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PingStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to define a ping serializer
 */
public class PingStepSerializer implements StepSerializer {

    /**
     * Same tag string as the other serializers.
     */
    private static final String LOG_TAG = "SsmStepEntitySerializer";


    /**
     * Returns null after a logged warning instead of throwing on bad input, so callers must check
     * the result.
     */
    @Override
    public StepConfig fromJson(String data) {

        //define
        PingStepConfig result = null;

        // The "step" key must hold an object; input without it, such as {"step_type":8}, throws
        // here and yields null.
        try {
            //get the step json object from the data
            JSONObject stepJsonObject = new JSONObject(data).getJSONObject("step");

            //build ssm step entity
            boolean mustByPassUserActivity = stepJsonObject.getBoolean("user_activity");
            boolean isWiFiModeEnabled = stepJsonObject.getBoolean("wifi_mode");

            //parse triggers
            JSONArray triggersJsonArray = stepJsonObject.getJSONArray("step_triggers");
            List<StepTriggerConfig> triggers = new ArrayList<StepTriggerConfig>();
            if (triggersJsonArray != null) {
                for (int i = 0; i < triggersJsonArray.length(); i++) {

                    try {
                        // Triggers are EQKpiEvents ordinals; an out-of-range value throws an
                        // exception that aborts the whole parse.
                        EQKpiEvents triggerEvents = EQKpiEvents.values()[triggersJsonArray.getInt(i)];
                        triggers.add(new StepTriggerConfig(triggerEvents));
                    } catch (JSONException e) {
                        LogUtil.warning(LOG_TAG, e.getLocalizedMessage());
                    }
                }
            }

            //parse filters
            JSONArray filtersJsonArray = stepJsonObject.getJSONArray("step_filters");
            List<StepFilterConfig> filters = new ArrayList<>();
            if (filtersJsonArray != null) {
                for (int i = 0; i < filtersJsonArray.length(); i++) {

                    //get the generation
                    try {
                        // Non-integer filter entries are skipped with a warning. An ordinal
                        // outside EQNetworkGeneration's range escapes this catch, because only
                        // JSONException is caught, and ends the parse with null.
                        EQNetworkGeneration generation = EQNetworkGeneration.values()[filtersJsonArray.getInt(i)];
                        //create the filter
                        StepFilterConfig filter = new StepFilterConfig(generation);
                        filters.add(filter);
                    } catch (JSONException e) {
                        LogUtil.warning(LOG_TAG, e.getLocalizedMessage());
                    }
                }
            }

            //parse gps config
            JSONObject gpsConfig = stepJsonObject.getJSONObject("gps");
            GpsConfiguration gps;
            // GPS fields are optional as a group: if any is missing or mistyped, the default
            // GpsConfiguration is used and parsing continues.
            try{
                int status = gpsConfig.getInt("status");
                long searchTime = gpsConfig.getLong("search_time");
                int accuracy = gpsConfig.getInt("accuracy");
                int mode = gpsConfig.getInt("mode");
                int locationTrigger = gpsConfig.getInt("location_trigger");
                boolean activityEnabled = gpsConfig.getBoolean("activity_enabled");

                //create the gps config
                gps = new GpsConfiguration(status, searchTime, accuracy,
                        mode, locationTrigger, activityEnabled);
            } catch (JSONException e) {
                LogUtil.warning(LOG_TAG, e.getMessage());
                gps = new GpsConfiguration();
            }

            //parse url
            String url = stepJsonObject.getString("url");

            //timeout
            int timeout = stepJsonObject.getInt("timeout");

            //parse roaming mode
            RoamingMode roamingMode = RoamingMode.values()[stepJsonObject.getInt("roaming_mode")];

            //create
            result = new PingStepConfig(mustByPassUserActivity, isWiFiModeEnabled, triggers, filters,
                    gps, url, timeout, roamingMode);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // Covers a missing "url" or "timeout", a bad roaming ordinal, and out-of-range trigger
            // or filter ordinals; result is still null here.
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        return result;
    }

    /**
     * Needs a non-null PingStepConfig; any other StepConfig throws ClassCastException at the cast.
     */
    @Override
    public String toJson(StepConfig stepEntity) {

        //cast
        PingStepConfig pingStepEntity = (PingStepConfig) stepEntity;

        //json
        JSONObject jsonObject = new JSONObject();

        //step data
        JSONObject stepJsonObject = new JSONObject();

        // Writes the fixed code 8 at top level; once any put in this block throws, later keys,
        // including "step", are never written.
        try {
            //step type
            jsonObject.put("step_type", 8);


            //user activity
            stepJsonObject.put("user_activity", pingStepEntity.isMustByPassUserActivity());


            //wifi mode
            stepJsonObject.put("wifi_mode", pingStepEntity.isWiFiModeEnabled());
            //triggers
            List<StepTriggerConfig> triggersList = pingStepEntity.getTriggers();
            JSONArray triggersJsonArray = new JSONArray();
            for (StepTriggerConfig stepTriggerEntity : triggersList) {
                // Writes each trigger event's ordinal; fromJson reverses it with values()[i], so 4
                // maps back to the same event.
                triggersJsonArray.put(stepTriggerEntity.getEvent().ordinal());
            }

            //add
            stepJsonObject.put("step_triggers", triggersJsonArray);

            //filters
            List<StepFilterConfig> filtersList = pingStepEntity.getFilters();
            JSONArray filtersJsonArray = new JSONArray();
            for (StepFilterConfig stepFilterEntity : filtersList) {
                filtersJsonArray.put(stepFilterEntity.getNetworkGeneration().ordinal());
            }

            //add
            stepJsonObject.put("step_filters", filtersJsonArray);

            //gps config
            GpsConfiguration gpsConfig = pingStepEntity.getGps();
            JSONObject gpsJsonObject = new JSONObject();
            // A failed put keeps only the GPS fields already written, and fromJson then falls back
            // to the default GPS setting.
            try{
                gpsJsonObject.put("status", gpsConfig.getStatus());
                gpsJsonObject.put("search_time", gpsConfig.getSearchTime());
                gpsJsonObject.put("accuracy", gpsConfig.getAccuracy());
                gpsJsonObject.put("mode", gpsConfig.getMode());
                gpsJsonObject.put("location_trigger", gpsConfig.getLocationTrigger());
                gpsJsonObject.put("activity_enabled", gpsConfig.isActivityEnabled());
            } catch (JSONException e) {
                LogUtil.warning(LOG_TAG, e.getMessage());
            }

            //add
            stepJsonObject.put("gps", new JSONObject(gpsJsonObject.toString()));

            //url
            stepJsonObject.put("url", pingStepEntity.mUrl);

            //timeout
            stepJsonObject.put("timeout", pingStepEntity.mTimeout);

            //roaming mode
            stepJsonObject.put("roaming_mode", pingStepEntity.getRoamingMode().ordinal());

            //add the step data json object
            jsonObject.put("step", stepJsonObject);

        } catch (JSONException e) {
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        // The string carries every key fromJson reads only if the url is non-null: org.json's put
        // drops a key whose value is null, and fromJson's getString("url") would then throw and
        // return null.
        return jsonObject.toString();
    }
}
