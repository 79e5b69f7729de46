/*
 * Writes a ScoringParameters step out as a JSON string. Parameters become an array of wrapped
 * key/value objects and server URLs become strings, alongside the test URL, module, optional
 * portal URL and the service as an enum ordinal. A JSONException is logged and the JSON built so
 * far is returned.
 */
package com.v3d.equalcore.internal.serialization.task;

import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import k.e.b.a.log.LogUtil;

public class SsmStepSerializer {

    public String serialize(ScoringParameters iStep) {

        JSONObject root = new JSONObject();

        JSONArray jsonScenarioServers = new JSONArray();
        JSONArray jsonScenarioParameters = new JSONArray();

        try {

            // Each map entry becomes {"parameter":{"parameter_key":k,"parameter_value":v}}; the
            // array order follows the map's iteration order.
            for (Map.Entry<String, String> entry : iStep.getParameters().entrySet()) {
                JSONObject jsonParam = new JSONObject();
                String key = entry.getKey();
                String value = entry.getValue();

                JSONObject jsonScenarioParameter = new JSONObject();

                try {

                    jsonScenarioParameter.put("parameter_key", key);
                    jsonScenarioParameter.put("parameter_value", value);
                } catch (JSONException e) {
                    LogUtil.warning("SsmStepEntitySerializer", e.getMessage());
                }

                jsonParam.put("parameter", jsonScenarioParameter);
                jsonScenarioParameters.put(jsonParam);
            }

            // Servers are stored as external-form URL strings, not as objects.
            for (URL url : iStep.getUrls()) {
                jsonScenarioServers.put(url.toExternalForm());
            }

            // Root keys are written after both arrays, so a failure inside the loops leaves the
            // returned JSON with none of them.
            root.put("test_url", iStep.getUrl());
            root.put("scenario_server", jsonScenarioServers);
            root.put("parameters", jsonScenarioParameters);
            root.put("module", iStep.getMscoreModule());

            if (iStep.getPortalUrl() != null) {
                root.put("portal_url", iStep.getPortalUrl().toExternalForm());
            }

            // Stored as an ordinal, so reordering that enum's constants changes what stored values
            // mean.
            root.put("service", iStep.getService().ordinal());

        } catch (JSONException e) {
            LogUtil.warning("MScoreStepConfigSerializer", e.getMessage());
        }

        return root.toString();
    }
}
