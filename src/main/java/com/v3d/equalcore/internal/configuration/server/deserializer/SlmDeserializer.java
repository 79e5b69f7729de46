/*
 * Maps an SLM configuration object to Slm. The "enable" and "rawdata" booleans and the "gps"
 * object are set only when their keys exist. "surveytest" is always normalised to a List of
 * SurveyTest. Array elements go through StringBuilderUtils.deserializeInto and a lone object goes
 * through the Gson context, so both shapes end in the same list.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.SurveyTest;
import com.v3d.equalcore.internal.configuration.server.model.slm.Slm;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlmDeserializer implements JsonDeserializer<Slm> {

    @Override
    public Slm deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {

        Slm slm = new Slm();

        JsonObject pJsonObject = (JsonObject) json;

        if (pJsonObject.has("enable")) {
            slm.setEnable(pJsonObject.get("enable").getAsBoolean());
        }

        // Gps parsing is left to the context, so any deserializer Gson holds for Gps applies here.
        if (pJsonObject.has("gps")) {
            slm.setGps(pContext.<Gps>deserialize(pJsonObject.get("gps"), Gps.class));
        }

        if (pJsonObject.has("rawdata")) {
            slm.setRawdata(pJsonObject.get("rawdata").getAsBoolean());
        }

        List<SurveyTest> surveyTestList = new ArrayList<SurveyTest>();
        // A missing key, or a value that is neither an array nor an object, leaves the list empty,
        // and setSurveyTest still receives it. For example, {"enable":true} yields enable true and
        // zero survey tests.
        if (pJsonObject.has("surveytest")) {
            JsonElement arraySurvey = pJsonObject.get("surveytest");
            if (arraySurvey instanceof JsonArray) {
                JsonArray surveyArray = (JsonArray) arraySurvey;

                // The helper adds the deserialized element and returns the next index
                for (int surveyIndex = 0; surveyIndex < surveyArray.size(); ) {
                    surveyIndex = StringBuilderUtils.<SurveyTest>deserializeInto(surveyArray, surveyIndex, pContext, SurveyTest.class, surveyTestList, surveyIndex, 1);
                }
            } else if (arraySurvey instanceof JsonObject) {
                surveyTestList.add(pContext.<SurveyTest>deserialize(arraySurvey, SurveyTest.class));
            }
        }
        slm.setSurveyTest(surveyTestList);

        return slm;
    }
}
