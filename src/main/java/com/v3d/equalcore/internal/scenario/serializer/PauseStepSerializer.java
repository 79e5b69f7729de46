package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;

import k.e.b.a.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to define a pause step serializer
 *
 */
public class PauseStepSerializer implements StepSerializer {

    /**
     * Pause steps hold only a duration and a roaming mode, under step_type 13.
     */
    private static final String LOG_TAG = "SsmStepEntitySerializer";


    @Override
    public StepConfig fromJson(String data) {
        //define
        PauseStepConfig result = null;

        // A missing "duration" or "roaming_mode" makes fromJson return null.
        try {
            //get the step json object from the data
            JSONObject stepJsonObject = new JSONObject(data).getJSONObject("step");

            //step duration
            int timeout = stepJsonObject.getInt("duration");

            //parse roaming mode
            RoamingMode roamingMode = RoamingMode.values()[stepJsonObject.getInt("roaming_mode")];

            //create
            result = new PauseStepConfig(timeout, roamingMode);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        return result;
    }

    @Override
    public String toJson(StepConfig stepEntity) {
        //cast
        PauseStepConfig waitStepEntity = (PauseStepConfig) stepEntity;

        //json
        JSONObject jsonObject = new JSONObject();

        //step data
        JSONObject stepJsonObject = new JSONObject();

        try {
            //step type
            jsonObject.put("step_type", 13);

            //step duration
            stepJsonObject.put("duration", waitStepEntity.getDuration());

            //roaming mode
            stepJsonObject.put("roaming_mode", waitStepEntity.getRoamingMode().ordinal());

            //add the step data json object
            jsonObject.put("step", stepJsonObject);

        } catch (JSONException e) {
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        // After an exception, the returned JSON may lack the "step" object.
        return jsonObject.toString();
    }
}
