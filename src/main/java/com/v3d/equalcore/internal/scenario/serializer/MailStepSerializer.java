/*
 * Converts a mail step configuration to and from a JSON string: a top-level "step_type" code plus
 * a nested "step" object. That object holds the common step settings (user-activity and Wi-Fi
 * flags, trigger and filter ordinals, GPS settings, roaming-mode ordinal) and the mail fields:
 * timeout, password, addresses, subject, port, servers, attachment, file name and content.
 * fromJson needs every one of these keys and returns null if any is missing or an ordinal is out
 * of range; toJson writes them back under the same names.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.MailStepConfig;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to define a mail step serializer
 */
public class MailStepSerializer implements StepSerializer {

    /**
     * Shares the tag string used by the other serializers.
     */
    private static final String LOG_TAG = "SsmStepEntitySerializer";

    /**
     * Returns a MailStepConfig, or null after a logged warning; apart from the GPS block, no field
     * falls back to a default.
     */
    @Override
    public StepConfig fromJson(String data) {

        //define
        MailStepConfig result = null;

        try {
            //get the step json object from the data
            JSONObject stepJsonObject = new JSONObject(data).getJSONObject("step");

            //build ssm step entity
            boolean mustByPassUserActivity = stepJsonObject.getBoolean("user_activity");
            // Unlike the coverage step, this step reads "wifi_mode" back and passes it to the
            // config; a missing flag aborts the parse.
            boolean isWiFiModeEnabled = stepJsonObject.getBoolean("wifi_mode");

            //parse triggers
            JSONArray triggersJsonArray = stepJsonObject.getJSONArray("step_triggers");
            List<StepTriggerConfig> triggers = new ArrayList<StepTriggerConfig>();
            if (triggersJsonArray != null) {
                for (int i = 0; i < triggersJsonArray.length(); i++) {

                    try {
                        // Triggers are EQKpiEvents ordinals; an out-of-range value throws an
                        // ArrayIndexOutOfBoundsException, which aborts the whole parse.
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
                        // The trigger rule also holds here: a non-integer entry is skipped with a
                        // warning, but an out-of-range ordinal such as 99 escapes this catch and
                        // makes fromJson return null.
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
            // A missing or mistyped GPS field only swaps in the default GpsConfiguration, and the
            // step still parses.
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

            // Every mail field below is mandatory: the first missing key or wrongly typed value
            // throws JSONException, skips the rest and leaves result null. Keys pair with
            // toJson's, for example getFilename() is written as "file_name".
            int timeout = stepJsonObject.getInt("timeout");
            String password = stepJsonObject.getString("password");
            String from = stepJsonObject.getString("from");
            String to = stepJsonObject.getString("to");
            String subject = stepJsonObject.getString("subject");
            int port = stepJsonObject.getInt("port");
            String incomingServer = stepJsonObject.getString("incoming_server");
            String outgoingServer = stepJsonObject.getString("outgoing_server");
            int attachment = stepJsonObject.getInt("attachment");
            String filename = stepJsonObject.getString("file_name");
            String content = stepJsonObject.getString("content");

            //parse roaming mode
            RoamingMode roamingMode = RoamingMode.values()[stepJsonObject.getInt("roaming_mode")];

            //create
            result = new MailStepConfig(mustByPassUserActivity, isWiFiModeEnabled, triggers, filters,
                    gps, timeout, password, from, to, subject, port, incomingServer, outgoingServer, attachment,
                    filename, content, roamingMode);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            // Catches both JSON errors and out-of-range trigger or roaming ordinals, and every one
            // of them ends in a null return.
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        return result;
    }

    /**
     * Requires a non-null MailStepConfig; another StepConfig type throws ClassCastException from
     * the cast, and that is not caught.
     */
    @Override
    public String toJson(StepConfig stepEntity) {

        //cast
        MailStepConfig mailStepEntity = (MailStepConfig) stepEntity;

        //json
        JSONObject jsonObject = new JSONObject();

        //step data
        JSONObject stepJsonObject = new JSONObject();

        // The fixed code 4 is written beside the "step" object; an exception from any put in this
        // block stops the remaining puts, which can leave "step" absent.
        try {
            //step type
            jsonObject.put("step_type", 4);


            //user activity
            stepJsonObject.put("user_activity", mailStepEntity.isMustByPassUserActivity());


            //wifi mode
            stepJsonObject.put("wifi_mode", mailStepEntity.isWiFiModeEnabled());
            //triggers
            List<StepTriggerConfig> triggersList = mailStepEntity.getTriggers();
            JSONArray triggersJsonArray = new JSONArray();
            for (StepTriggerConfig stepTriggerEntity : triggersList) {
                // Stores each trigger's ordinal so fromJson can map it back with values()[i]; an
                // event at ordinal 2 is stored as 2.
                triggersJsonArray.put(stepTriggerEntity.getEvent().ordinal());
            }

            //add
            stepJsonObject.put("step_triggers", triggersJsonArray);

            //filters
            List<StepFilterConfig> filtersList = mailStepEntity.getFilters();
            JSONArray filtersJsonArray = new JSONArray();
            for (StepFilterConfig stepFilterEntity : filtersList) {
                filtersJsonArray.put(stepFilterEntity.getNetworkGeneration().ordinal());
            }

            //add
            stepJsonObject.put("step_filters", filtersJsonArray);

            //gps config
            GpsConfiguration gpsConfig = mailStepEntity.getGps();
            JSONObject gpsJsonObject = new JSONObject();
            // A failed put leaves only the earlier GPS fields, and fromJson treats that set as
            // incomplete and uses the default GPS setting.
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

            //store attributes
            stepJsonObject.put("timeout", mailStepEntity.getTimeout());
            // org.json's put removes the key when the value is null. A null password, address,
            // subject, server, file name or content therefore leaves its key out, and fromJson,
            // which reads each with getString, would then return null for the whole step.
            stepJsonObject.put("password", mailStepEntity.getPassword());
            stepJsonObject.put("from", mailStepEntity.getFrom());
            stepJsonObject.put("to", mailStepEntity.getTo());
            stepJsonObject.put("subject", mailStepEntity.getSubject());
            stepJsonObject.put("port", mailStepEntity.getPort());
            stepJsonObject.put("incoming_server", mailStepEntity.getIncomingServer());
            stepJsonObject.put("outgoing_server", mailStepEntity.getOutgoingServer());
            stepJsonObject.put("attachment", mailStepEntity.getAttachment());
            stepJsonObject.put("file_name", mailStepEntity.getFilename());
            stepJsonObject.put("content", mailStepEntity.getContent());
            // Stored as an ordinal to match the RoamingMode.values() lookup in fromJson.
            stepJsonObject.put("roaming_mode", mailStepEntity.getRoamingMode().ordinal());

            //add the step data json object
            jsonObject.put("step", stepJsonObject);

        } catch (JSONException e) {
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        // Even after a caught failure this returns whatever was built, which may be "step_type"
        // alone.
        return jsonObject.toString();
    }

}
