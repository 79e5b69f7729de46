/*
 * Converts an HTTP step configuration to and from JSON shaped as {"step_type": 2, "step": {...}},
 * storing every enum by its ordinal. fromJson reads the activity and Wi-Fi flags, triggers,
 * network filters, GPS settings, direction, latency flag and roaming mode. It passes the "details"
 * array to parseDetails, which builds a map from detailed generation to detail, where each detail
 * is itself a nested JSON string. toJson writes the same keys back and stringifies each detail so
 * parseDetails can read it again. A fatal parse error makes fromJson return null, while toJson
 * only logs errors and returns whatever JSON it has built.
 */
package com.v3d.equalcore.internal.scenario.step.http;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.HttpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.scenario.serializer.StepSerializer;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Handles serialization of a HttpStepConfig from/to a JSON representation.
 *
 */
public class HttpStepSerializer implements StepSerializer {

    /**
     * Parse details of the HTTP step.
     * Here's the mapping of HTTP step details :
     * key (generation type) -> [size, timeout, type, socket, direction, network_norm, url]
     *
     * @param details : The JSON representation of the HTTP step detail
     * @return a map of the step detail where each key is a generation type and the value is the detail of the step (size, timeout, url, etc...)
     */
    private HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> parseDetails(JSONArray details) {
        // Keys are detailed generations. A repeated step_generation overwrites the earlier entry,
        // and a null array yields an empty map.
        HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> ret = new HashMap<>();

        if(details != null) {
            for (int i = 0; i < details.length(); ++i) {
                try {
                    // The ordinal indexes EQNetworkDetailedGeneration.values(). An out-of-range
                    // value throws ArrayIndexOutOfBoundsException, which is not caught here, so
                    // fromJson returns null for the whole step.
                    EQNetworkDetailedGeneration netGeneration = EQNetworkDetailedGeneration.values()[details.getJSONObject(i).getInt("step_generation")];
                    HttpStepDetailConfig value;


                    // step_detail holds the detail as a JSON string, not a nested object, so it is
                    // parsed a second time below; toJson writes it in this form.
                    String stringValue = details.getJSONObject(i).getString("step_detail");

                    try {

                        JSONObject jsonValue = new JSONObject(stringValue);
                        // Out-of-range network_norm or direction ordinals are not caught by the
                        // inner catch and end the whole parse through fromJson's catch.
                        value = new HttpStepDetailConfig(EQNetworkDetailedGeneration.values()[jsonValue.getInt("network_norm")],
                                jsonValue.getInt("size"), jsonValue.getInt("timeout"),
                                jsonValue.getInt("type"), jsonValue.getInt("socket"),
                                EQDirection.values()[jsonValue.getInt("direction")], jsonValue.getString("url"));

                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                        // The generation key is still stored, mapped to null. toJson writes no
                        // entry for a null detail, so such a generation disappears on the next
                        // round trip.
                        value = null;
                    }

                    ret.put(netGeneration, value);
                } catch(JSONException e) {
                    // An element missing step_generation or step_detail is skipped entirely,
                    // unlike an unreadable inner detail, which keeps its key.
                    LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                }
            }
        }

        return ret;
    }

    @Override
    public StepConfig fromJson(String jsonString) {

        HttpStepConfig stepConfig;
        try {

            // The root must hold a "step" object. step_type is not read or checked, and any
            // required key missing below lands in the catch that returns null.
            JSONObject jsonStep = (new JSONObject(jsonString)).getJSONObject("step");

            boolean mustByPassUserActivity = jsonStep.getBoolean("user_activity");
            boolean wiFiModeEnabled = jsonStep.getBoolean("wifi_mode");

            // Read triggers
            JSONArray triggers = jsonStep.getJSONArray("step_triggers");
            ArrayList<StepTriggerConfig> stepTriggerConfigs = new ArrayList<>();
            if(triggers != null) {
                for (int i = 0; i < triggers.length(); ++i) {
                    try {
                        // Trigger ordinals index EQKpiEvents. A value past the end throws an
                        // ArrayIndexOutOfBoundsException, which aborts the whole parse.
                        EQKpiEvents oneTrigger = EQKpiEvents.values()[triggers.getInt(i)];
                        stepTriggerConfigs.add(new StepTriggerConfig(oneTrigger));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }

             // Read Filters
            JSONArray filters = jsonStep.getJSONArray("step_filters");
            ArrayList<StepFilterConfig> stepFilterConfigs = new ArrayList<>();
            if(filters != null) {
                for (int i = 0; i < filters.length(); ++i) {
                    try {
                        // Only JSONException is caught per element here. A filter ordinal beyond
                        // EQNetworkGeneration therefore aborts the whole parse, while a
                        // non-integer entry is only logged and skipped.
                        EQNetworkGeneration filterValue = EQNetworkGeneration.values()[filters.getInt(i)];
                        stepFilterConfigs.add(new StepFilterConfig(filterValue));
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }

            // The gps object itself is required. A missing or mistyped field inside it falls back
            // to a default GpsConfiguration instead of failing the step.
            JSONObject jsonGpsConfiguration = jsonStep.getJSONObject("gps");
            GpsConfiguration jsonGps;
            try {
                int status = jsonGpsConfiguration.getInt("status");
                long requestInterval = jsonGpsConfiguration.getLong("search_time");
                int accuracy = jsonGpsConfiguration.getInt("accuracy");
                int mode = jsonGpsConfiguration.getInt("mode");
                int activationZone = jsonGpsConfiguration.getInt("location_trigger");
                boolean useRecognize = jsonGpsConfiguration.getBoolean("activity_enabled");
                jsonGps = new GpsConfiguration(status, requestInterval, accuracy, mode, activationZone, useRecognize);
            } catch(JSONException e) {
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                jsonGps = new GpsConfiguration();
            }

            // An out-of-range direction or roaming_mode ordinal is caught as
            // ArrayIndexOutOfBoundsException below, and the method returns null.
            EQDirection direction = EQDirection.values()[jsonStep.getInt("direction")];
            boolean latencyEnabled = jsonStep.getBoolean("latency_enabled");

            // A missing details array fails the whole step, while an empty one gives an empty map.
            HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> aDetails = parseDetails(jsonStep.getJSONArray("details"));

            RoamingMode aRoamingMode = RoamingMode.values()[jsonStep.getInt("roaming_mode")];
            stepConfig = new HttpStepConfig(mustByPassUserActivity, wiFiModeEnabled,
                    stepTriggerConfigs, stepFilterConfigs, jsonGps, direction, latencyEnabled, aDetails, aRoamingMode);

        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
            stepConfig = null;
        }

        return stepConfig;

    }

    @Override
    public String toJson(StepConfig toSerialize) {

        // The cast throws ClassCastException for any other StepConfig type, so this serializer
        // must only receive HTTP steps.
        HttpStepConfig httpStep = (HttpStepConfig) toSerialize;

        JSONObject jsonStepEntity = new JSONObject();
        JSONObject jsonStep = new JSONObject();
        JSONArray jsonDetails = new JSONArray();


        Set<EQNetworkDetailedGeneration> allDetails = httpStep.getDetails().keySet();

        for(EQNetworkDetailedGeneration oneDetail : allDetails) {

            // Each key is looked up again. A null result produces no element in the details array.
            HttpStepDetailConfig aHttpStepDetailConfig = httpStep.getDetails(oneDetail);

            String stringDetail = null;

            if(aHttpStepDetailConfig != null) {

                JSONObject jsonDetailValue = new JSONObject();

                // If one put fails, the partly filled object is still stringified and emitted, and
                // parseDetails would then store that generation with a null detail.
                try {

                    jsonDetailValue.put("network_norm", aHttpStepDetailConfig.getNetworkNorms().ordinal());
                    jsonDetailValue.put("size", aHttpStepDetailConfig.getSize());
                    jsonDetailValue.put("timeout", aHttpStepDetailConfig.getTimeOut());
                    jsonDetailValue.put("type", aHttpStepDetailConfig.getType());
                    jsonDetailValue.put("socket", aHttpStepDetailConfig.getSocket());
                    jsonDetailValue.put("direction", aHttpStepDetailConfig.getDirection().ordinal());
                    jsonDetailValue.put("url", aHttpStepDetailConfig.getUrl());


                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                }

                // The detail is kept as text so that step_detail has the nested-string form
                // parseDetails expects.
                stringDetail = jsonDetailValue.toString();
            }


            if(stringDetail != null) {
                JSONObject jsonDetail = new JSONObject();
                try {
                    jsonDetail.put("step_generation", oneDetail.ordinal());
                    jsonDetail.put("step_detail", stringDetail);
                    jsonDetails.put(jsonDetail);
                }  catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                }
            }
        }



        try {

            // step_type 2 is written for HTTP steps; fromJson does not read it back.
            jsonStepEntity.put("step_type", 2);

            jsonStep.put("user_activity", httpStep.isMustByPassUserActivity());
            jsonStep.put("wifi_mode", httpStep.isWiFiModeEnabled());

            List<StepTriggerConfig> stepTriggers = httpStep.getTriggers();
            JSONArray triggers = new JSONArray();
            for (StepTriggerConfig stepTrigger : stepTriggers) {
                // Enums are written by ordinal, so reordering EQKpiEvents or any other enum used
                // here changes the meaning of stored configurations.
                triggers.put(stepTrigger.getEvent().ordinal());
            }
            jsonStep.put("step_triggers", triggers);

            List<StepFilterConfig> httpStepFilters = httpStep.getFilters();
            JSONArray jsonFilters = new JSONArray();
            for (StepFilterConfig httpStepFilter : httpStepFilters) {
                jsonFilters.put(httpStepFilter.getNetworkGeneration().ordinal());
            }
            jsonStep.put("step_filters", jsonFilters);

            GpsConfiguration jsonGps = httpStep.getGps();
            String strjsonGps;
            JSONObject gpsRoot = new JSONObject();
            try {
                gpsRoot.put("status", jsonGps.getStatus());
                gpsRoot.put("search_time", jsonGps.getSearchTime());
                gpsRoot.put("accuracy", jsonGps.getAccuracy());
                gpsRoot.put("mode", jsonGps.getMode());
                gpsRoot.put("location_trigger", jsonGps.getLocationTrigger());
                gpsRoot.put("activity_enabled", jsonGps.isActivityEnabled());
            } catch (JSONException e) {
                LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
            }

            strjsonGps = gpsRoot.toString();

            // gps is stored as an object parsed back from its own text, the form fromJson reads
            // with getJSONObject.
            jsonStep.put("gps", new JSONObject(strjsonGps));

            jsonStep.put("roaming_mode", httpStep.getRoamingMode().ordinal());
            jsonStep.put("direction", httpStep.getDirection().ordinal());
            jsonStep.put("latency_enabled", httpStep.isLatencyEnabled());

            jsonStep.put("details", jsonDetails);

            // "step" is attached last, so a JSONException anywhere above leaves output holding
            // only step_type, which fromJson turns into null.
            jsonStepEntity.put("step", jsonStep);

        } catch (JSONException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }


        // JSON errors are logged and never thrown, so callers get a string even when the step
        // content is incomplete.
        return jsonStepEntity.toString();
    }

}
