/*
 * Converts an MScore scoring step configuration to and from JSON shaped as {"step_type": 7,
 * "step": {...}}. fromJson reads the server URLs, the key/value parameters, the activity and Wi-Fi
 * flags, triggers, filters, GPS settings, module, optional portal URL, roaming mode and campaign
 * id, and builds a ScoringStepConfig from them. toJson writes the same keys, wraps each parameter
 * in a "parameter" object and writes URLs as text. A bad server, parameter, trigger or filter
 * entry is logged and skipped. A missing required key, a bad roaming ordinal or a malformed portal
 * URL makes fromJson return null.
 */
package com.v3d.equalcore.internal.scenario.step.scoring;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.scenario.serializer.StepSerializer;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import android.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializer for the MScore step.
 *
 */
public class ScoringStepSerializer implements StepSerializer {

    @Override
    public StepConfig fromJson(String jsonString) {
        ScoringStepConfig result;

        try {
            // step_type is not checked; every field is read from the inner "step" object.
            JSONObject jsonStepEntity = (new JSONObject(jsonString)).getJSONObject("step");

            // 1) Read MScore servers
            JSONArray jsonMscoreServers = jsonStepEntity.getJSONArray("mscore_servers");
            ArrayList<URL> listOfMscoreServers = new ArrayList<>();
            // Each entry must be a string forming a valid URL. Bad entries are logged and skipped,
            // so the list can be shorter than the array.
            for (int i = 0; i < jsonMscoreServers.length(); ++i) {
                try {
                    String value = jsonMscoreServers.getString(i);
                    listOfMscoreServers.add(new URL(value));
                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                }
                catch (MalformedURLException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                }
            }

            // 2) Read MScore parameters
            HashMap<String, String> parameters = new HashMap<>();
            // Each element is expected as {"parameter": {"parameter_key": ..., "parameter_value":
            // ...}}, the shape toJson writes.
            JSONArray jsonMscoreParameters = jsonStepEntity.getJSONArray("mscore_parameters");
            for (int i = 0; i < jsonMscoreParameters.length(); ++i) {

                Pair<String, String> aPair;

                try {
                    // An element without a "parameter" object is skipped by the outer catch. One
                    // missing its key or value sets aPair to null and is skipped below.
                    JSONObject jsonParameter = (jsonMscoreParameters.getJSONObject(i)).getJSONObject("parameter");

                    try {
                        String key = jsonParameter.getString("parameter_key");
                        String value = jsonParameter.getString("parameter_value");
                        aPair= new Pair<>(key, value);
                    } catch (JSONException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                        aPair = null;
                    }


                    if(aPair != null) {
                        // A repeated parameter_key keeps the last value read.
                        parameters.put(aPair.first, aPair.second);
                    }

                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                }

            }

            // 3) Read common information
            boolean mustByPassUserActivity = jsonStepEntity.getBoolean("user_activity");
            boolean wiFiModeEnabled = jsonStepEntity.getBoolean("wifi_mode");

            // Read triggers
            JSONArray triggers = jsonStepEntity.getJSONArray("step_triggers");
            ArrayList<StepTriggerConfig> stepTriggerConfigs = new ArrayList<>();
            if(triggers != null) {
                for (int i = 0; i < triggers.length(); ++i) {
                    try {
                        // Ordinal lookup: a value outside EQKpiEvents is logged and skipped.
                        EQKpiEvents oneTrigger = EQKpiEvents.values()[triggers.getInt(i)];
                        stepTriggerConfigs.add(new StepTriggerConfig(oneTrigger));
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }

            // Read Filters
            JSONArray filters = jsonStepEntity.getJSONArray("step_filters");
            ArrayList<StepFilterConfig> stepFilterConfigs = new ArrayList<>();
            if(filters != null) {
                for (int i = 0; i < filters.length(); ++i) {
                    try {
                        // Filter ordinals index EQNetworkGeneration. An out-of-range value only
                        // drops that filter, because the catch also covers
                        // ArrayIndexOutOfBoundsException.
                        EQNetworkGeneration filterValue = EQNetworkGeneration.values()[filters.getInt(i)];
                        stepFilterConfigs.add(new StepFilterConfig(filterValue));
                    } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                        LogUtil.warning("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }
            }

            // The gps object is required, but a missing or mistyped field inside it falls back to
            // a default GpsConfiguration.
            JSONObject jsonGpsConfiguration = jsonStepEntity.getJSONObject("gps");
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


            // mscore_module and campaign_id are required. If either is missing or not an integer,
            // the whole step parses to null.
            Integer aMScoreModule = jsonStepEntity.getInt("mscore_module");
            // portal_url is optional here, since toJson leaves it out when it is null.
            String portalURL = jsonStepEntity.optString("portal_url", null);
            // A portal URL that is present but malformed throws MalformedURLException and fails
            // the whole parse, unlike a malformed server URL, which is only skipped.
            URL aPortalURL = portalURL != null ? new URL(portalURL) : null;
            // An out-of-range roaming_mode ordinal is caught below as
            // ArrayIndexOutOfBoundsException and yields null.
            RoamingMode aRoamingMode = RoamingMode.values()[jsonStepEntity.getInt("roaming_mode")];
            int aCampaignID = jsonStepEntity.getInt("campaign_id");

            result = new ScoringStepConfig(mustByPassUserActivity, wiFiModeEnabled, stepTriggerConfigs, stepFilterConfigs, jsonGps,
                    listOfMscoreServers, parameters, aMScoreModule, aPortalURL, aRoamingMode, aCampaignID);
        } catch (JSONException | MalformedURLException | ArrayIndexOutOfBoundsException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
            result = null;
        }

        return result;
    }

    @Override
    public String toJson(StepConfig toSerialize) {

        // The cast throws ClassCastException for any other StepConfig type, so only scoring steps
        // may be passed in.
        ScoringStepConfig mscoreStep = (ScoringStepConfig) toSerialize;

        JSONObject jsonStepEntity = new JSONObject();
        JSONObject jsonStep = new JSONObject();
        JSONArray jsonParameters = new JSONArray();
        JSONArray jsonMscoreUrl = new JSONArray();

        try {
            // Each map entry becomes {"parameter": {...}}, matching what fromJson expects. If an
            // inner put fails, the partial object is still added.
            Iterator<Map.Entry<String, String>> it = mscoreStep.getParameters().entrySet().iterator();
            while (it.hasNext()) {
                JSONObject oneparameter = new JSONObject();
                Map.Entry<String, String> pair = it.next();
                JSONObject subJsonParameter = new JSONObject();
                try {
                    subJsonParameter.put("parameter_key", pair.getKey());
                    subJsonParameter.put("parameter_value", pair.getValue());
                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                }

                oneparameter.put("parameter", subJsonParameter);
                jsonParameters.put(oneparameter);
            }

            for (URL oneURL : mscoreStep.getUrls()) {
                // Each URL is written as its external form, the string that fromJson later hands
                // to new URL.
                jsonMscoreUrl.put(oneURL.toExternalForm());
            }

            // step_type 7 is written for scoring steps; fromJson does not read it back.
            jsonStepEntity.put("step_type", 7);

            jsonStep.put("user_activity", mscoreStep.isMustByPassUserActivity());
            jsonStep.put("wifi_mode", mscoreStep.isWiFiModeEnabled());

            List<StepTriggerConfig> stepTriggers = mscoreStep.getTriggers();
            JSONArray triggers = new JSONArray();
            for (StepTriggerConfig stepTrigger : stepTriggers) {
                // Triggers, filters and roaming mode are written by ordinal, so reordering those
                // enums changes the meaning of stored configurations.
                triggers.put(stepTrigger.getEvent().ordinal());
            }
            jsonStep.put("step_triggers", triggers);

            List<StepFilterConfig> fooFilters = mscoreStep.getFilters();
            JSONArray jsonFilters = new JSONArray();
            for (StepFilterConfig filter : fooFilters) {
                jsonFilters.put(filter.getNetworkGeneration().ordinal());
            }
            jsonStep.put("step_filters", jsonFilters);

            GpsConfiguration jsonGps = mscoreStep.getGps();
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

            jsonStep.put("roaming_mode", mscoreStep.getRoamingMode().ordinal());
            jsonStep.put("campaign_id", mscoreStep.getCampaignId());
            jsonStep.put("mscore_parameters", jsonParameters);
            jsonStep.put("mscore_servers", jsonMscoreUrl);
            jsonStep.put("mscore_module", mscoreStep.getMscoreModule());

            // The key is omitted when there is no portal URL, so a null portal URL round-trips as
            // an absent key.
            if(mscoreStep.getPortalUrl() != null) {
                jsonStep.put("portal_url", mscoreStep.getPortalUrl().toExternalForm());
            }

            // "step" is attached last, so a JSONException above leaves output holding only
            // step_type, which fromJson turns into null.
            jsonStepEntity.put("step", jsonStep);

        } catch (JSONException e) {
            LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
        }


        // JSON errors are only logged, so a string is returned even when the step is incomplete.
        return jsonStepEntity.toString();
    }
}
