/*
 * Converts a coverage step configuration to and from a JSON string: a top-level "step_type" code
 * plus a nested "step" object. fromJson reads the nested object's user-activity flag, trigger and
 * network-generation filter ordinal arrays, GPS settings and roaming-mode ordinal into a
 * CoverageStepConfig. It returns null when a required key is missing or the roaming ordinal is out
 * of range. toJson writes the same keys back, so each enum list round-trips through its ordinal
 * positions.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.CoverageStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to define a coverage step serializer
 *
 */
public class CoverageStepSerializer implements StepSerializer {

    /**
     * The same tag string is used by every serializer in this document, so their warnings appear
     * under one tag.
     */
    private static final String LOG_TAG = "SsmStepEntitySerializer";

    /**
     * Expects a string shaped like toJson's output, with an object under "step"; otherwise the
     * final catch logs a warning and null is returned.
     */
    @Override
    public StepConfig fromJson(String data) {

        //define
        CoverageStepConfig result = null;

        try {
            //get the step json object from the data
            JSONObject stepJsonObject = new JSONObject(data).getJSONObject("step");

            //build ssm step entity
            boolean mustByPassUserActivity = stepJsonObject.getBoolean("user_activity");

            //parse triggers
            JSONArray triggersJsonArray = stepJsonObject.getJSONArray("step_triggers");
            // A present but empty "step_triggers" array gives an empty list; a missing key makes
            // getJSONArray throw, which aborts the whole parse with null.
            List<StepTriggerConfig> triggers = new ArrayList<StepTriggerConfig>();
            if (triggersJsonArray != null) {
                for (int i = 0; i < triggersJsonArray.length(); i++) {

                    try {
                        // Triggers are stored as EQKpiEvents ordinals, so reordering that enum
                        // changes what saved configs mean. An index out of range throws
                        // ArrayIndexOutOfBoundsException, which is caught and the entry skipped.
                        EQKpiEvents triggerEvents = EQKpiEvents.values()[triggersJsonArray.getInt(i)];
                        triggers.add(new StepTriggerConfig(triggerEvents));
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        // Non-integer or out-of-range entries are skipped here; the others in the
                        // array are still read.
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
                        // Filters are EQNetworkGeneration ordinals, so 2 selects values()[2]; a
                        // negative or too-large index is caught just below and only that entry is
                        // dropped.
                        EQNetworkGeneration generation = EQNetworkGeneration.values()[filtersJsonArray.getInt(i)];
                        //create the filter
                        StepFilterConfig filter = new StepFilterConfig(generation);
                        filters.add(filter);
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        LogUtil.warning(LOG_TAG, e.getLocalizedMessage());
                    }
                }
            }

            //parse gps config
            JSONObject gpsConfig = stepJsonObject.getJSONObject("gps");
            GpsConfiguration gps;
            // A missing or mistyped GPS field swaps in the default GpsConfiguration instead of
            // failing the step, but a missing "gps" object already throws from getJSONObject
            // before this block and aborts the parse.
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

            //parse roaming mode
            RoamingMode roamingMode = RoamingMode.values()[stepJsonObject.getInt("roaming_mode")];

            //create
            result = new CoverageStepConfig(mustByPassUserActivity, triggers, filters, gps, roamingMode);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // Reached when "step", "user_activity", either array key, "gps" or "roaming_mode" is
            // missing, or the roaming ordinal is out of range; result stays null, so callers must
            // handle a null return.
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        return result;
    }

    /**
     * stepEntity must be a non-null CoverageStepConfig; any other StepConfig type throws
     * ClassCastException from the cast, and that is not caught here.
     */
    @Override
    public String toJson(StepConfig stepEntity) {

        //cast
        CoverageStepConfig coverageStepEntity = (CoverageStepConfig) stepEntity;

        //json
        JSONObject jsonObject = new JSONObject();

        //step data
        JSONObject stepJsonObject = new JSONObject();

        // A JSONException from any put in this block skips all later puts, so the output can lack
        // "step", and fromJson would then return null for it.
        try {
            //step type
            jsonObject.put("step_type", 1);


            //user activity
            stepJsonObject.put("user_activity", coverageStepEntity.isMustByPassUserActivity());

            //wifi mode
            stepJsonObject.put("wifi_mode", coverageStepEntity.isWiFiModeEnabled());

            //triggers
            List<StepTriggerConfig> triggersList = coverageStepEntity.getTriggers();
            JSONArray triggersJsonArray = new JSONArray();
            for (StepTriggerConfig stepTriggerEntity : triggersList) {
                // Each trigger is written as its enum ordinal, the inverse of fromJson's
                // values()[index] lookup; an event at ordinal 5 is stored as 5.
                triggersJsonArray.put(stepTriggerEntity.getEvent().ordinal());
            }

            //add
            stepJsonObject.put("step_triggers", triggersJsonArray);

            //filters
            List<StepFilterConfig> filtersList = coverageStepEntity.getFilters();
            JSONArray filtersJsonArray = new JSONArray();
            for (StepFilterConfig stepFilterEntity : filtersList) {
                filtersJsonArray.put(stepFilterEntity.getNetworkGeneration().ordinal());
            }

            //add
            stepJsonObject.put("step_filters", filtersJsonArray);

            //gps config
            GpsConfiguration gpsConfig = coverageStepEntity.getGps();
            JSONObject gpsJsonObject = new JSONObject();
            // If a put fails, the GPS fields written before it are kept and the later ones are
            // left out; fromJson then finds a field missing and falls back to the default
            // GpsConfiguration.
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

            //roaming mode
            stepJsonObject.put("roaming_mode", coverageStepEntity.getRoamingMode().ordinal());

            //add the step data json object
            jsonObject.put("step", stepJsonObject);

        } catch (JSONException e) {
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        // The compact string returned here is the input format that fromJson expects.
        return jsonObject.toString();
    }

}
