/*
 * Reads the "survey" entry, given as one object or an array, into a List of Survey, passing each
 * element to the Gson context as Survey.class. The whole body runs inside a try that catches
 * ClassCastException. So an input that is not a JSON object produces a Surveys on which setSurvey
 * was never called, instead of an exception.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.survey.Survey;
import com.v3d.equalcore.internal.configuration.server.model.survey.Surveys;
import k.e.b.a.log.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SurveysDeserializer implements JsonDeserializer<Surveys> {

    @Override
    public Surveys deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Surveys surveys = new Surveys();

        try {
            JsonObject jsonSurveys = (JsonObject) json;
            List<Survey> surveyList = new ArrayList<Survey>();

            // A missing key, or a value that is neither an array nor an object, leaves the list
            // empty, and it is still set.
            if (jsonSurveys.has("survey")) {
                JsonElement arraySurvey = jsonSurveys.get("survey");

                if (arraySurvey instanceof JsonArray) {
                    JsonArray surveyArray = (JsonArray) arraySurvey;

                    // Elements go to the context without a cast, so checking each element's shape
                    // is left to whatever deserializer Gson holds for Survey.
                    for (int surveyIndex = 0; surveyIndex < surveyArray.size(); surveyIndex++) {
                        surveyList.add(pContext.<Survey>deserialize(surveyArray.get(surveyIndex), Survey.class));
                    }
                } else if (arraySurvey instanceof JsonObject) {
                    surveyList.add(pContext.<Survey>deserialize((JsonObject) arraySurvey, Survey.class));
                }
            }

            surveys.setSurvey(surveyList);
        } catch (ClassCastException e) {
            // The survey balise is empty
            LogUtil.i("survey", "survey balise is empty");
        }

        return surveys;
    }


}
