/*
 * Reads a steps block whose "step" entry is one object or an array of objects of mixed kinds, and
 * turns each entry into the Step subclass chosen by its "steptype" string. deserialize normalises
 * the shape and calls parseStep once per element. parseStep picks the target class and lets the
 * Gson context fill it. stepTypes and buildStepTypeMap give callers the same set of type names as
 * a map in which every value is "step".
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.Steps;
import com.v3d.equalcore.internal.configuration.server.model.steps.Coveragetest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mailtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mmstest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mscoretest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Pause;
import com.v3d.equalcore.internal.configuration.server.model.steps.Pingtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.ScoringTest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Smstest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Step;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Videotest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Voicetest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Webtest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Steps Deserializer, because of hetergenous List serialization
 */
public class StepsDeserializer implements JsonDeserializer<Steps> {

    /**
     * Holds the same thirteen steptype names that parseStep's switch handles. A new step kind has
     * to be added both here and in the switch, so the map and the parser keep agreeing.
     */
    private static final String[] stepTypes = new String[]{
            "coveragetest",
            "throughputtest",
            "ftptest",
            "mailtest",
            "mmstest",
            "shooterstep",
            "scoringstep",
            "pingtest",
            "smstest",
            "videotest",
            "voicetest",
            "webtest",
            "pause",
    };

    /**
     * Dispatches on "steptype": for example, {"steptype":"pingtest",...} is deserialized as
     * Pingtest, and the whole object, steptype included, is passed to the context. Two names
     * differ from their class: "shooterstep" maps to Mscoretest and "scoringstep" maps to
     * ScoringTest. A missing "steptype" makes get return null and getAsString throw. An
     * unrecognised name falls to default, and the method returns null.
     */
    private Step parseStep(JsonDeserializationContext jdc, JsonObject stepObject) {
        Step step = null;
        switch (stepObject.get("steptype").getAsString()) {
            case "coveragetest":
                step = jdc.deserialize(stepObject, Coveragetest.class);
                break;
            case "throughputtest":
                step = jdc.deserialize(stepObject, Throughputtest.class);
                break;
            case "ftptest":
                step = jdc.deserialize(stepObject, Ftptest.class);
                break;
            case "mailtest":
                step = jdc.deserialize(stepObject, Mailtest.class);
                break;
            case "mmstest":
                step = jdc.deserialize(stepObject, Mmstest.class);
                break;
            case "shooterstep":
                step = jdc.deserialize(stepObject, Mscoretest.class);
                break;
            case "smstest":
                step = jdc.deserialize(stepObject, Smstest.class);
                break;
            case "pingtest":
                step = jdc.deserialize(stepObject, Pingtest.class);
                break;
            case "webtest":
                step = jdc.deserialize(stepObject, Webtest.class);
                break;
            case "videotest":
                step = jdc.deserialize(stepObject, Videotest.class);
                break;
            case "scoringstep":
                step = jdc.deserialize(stepObject, ScoringTest.class);
                break;
            case "voicetest":
                step = jdc.deserialize(stepObject, Voicetest.class);
                break;
            case "pause":
                step = jdc.deserialize(stepObject, Pause.class);
                break;
            default:
                break;
        }
        if (step == null) {
            return null;
        }
        return step;
    }

    /**
     * Builds a new map on every call, keyed by each name in stepTypes with the value "step", for
     * example "ftptest" -> "step". The map has thirteen entries.
     */
    public static HashMap<String, String> buildStepTypeMap() {
        HashMap<String, String> stepTypeMap = new HashMap<String, String>();
        for (String stepType : stepTypes) {
            stepTypeMap.put(stepType, "step");
        }

        return stepTypeMap;
    }

    @Override
    public Steps deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {

        Steps steps = new Steps();

        List<Step> stepList = new ArrayList<Step>();

        JsonObject stepsObject = (JsonObject) json;

        // The input must hold "step" as an object or as an array of objects. A primitive fails at
        // the JsonArray cast, and a missing key fails when size() is called on the null array.
        JsonElement stepsElement = stepsObject.get("step");
        if (stepsElement instanceof JsonObject) {
            JsonObject stepObject = stepsElement.getAsJsonObject();
            stepList.add(parseStep(pContext, stepObject));
        } else {
            JsonArray stepArray = (JsonArray) stepsElement;

            // This loop advances its own index and keeps array order. A null that parseStep
            // returns for an unknown steptype is still added to the list, and the single-object
            // branch above does the same.
            for (int stepIndex = 0; stepIndex < stepArray.size(); stepIndex++) {
                JsonObject stepObject = (JsonObject) stepArray.get(stepIndex);
                stepList.add(parseStep(pContext, stepObject));
            }
        }

        steps.setSteps(stepList);

        return steps;
    }
}
