/*
 * Turns a JSON object into OcmChainedTest by reading an optional enabled flag and a chainedtest
 * entry. That entry may be an array or a single object, and the Gson context deserializes each
 * item as OcmChainedtestScenario. The scenario list is set on the model even when nothing was
 * parsed.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.OcmChainedTest;
import com.v3d.equalcore.internal.configuration.server.model.OcmChainedtestScenario;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Ocm chained test deserialiser
 */
public class OcmChainedTestDeserializer implements JsonDeserializer<OcmChainedTest>
{
    @Override
    public OcmChainedTest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        OcmChainedTest ocmChainedTest = new OcmChainedTest();
        // Input that is not an object throws ClassCastException here.
        JsonObject object = (JsonObject) json;
        List<OcmChainedtestScenario> ocmChainedtestScenarios = new ArrayList<>();

        // An absent key leaves the model's enabled value as it was.
        if(object.has("enabled"))
            ocmChainedTest.setEnabled(object.get("enabled").getAsBoolean());

        if(object.has("chainedtest"))
        {
            JsonElement jsonElement = object.get("chainedtest");
            // The array case is checked first, then the single object. A string, number or JSON
            // null under the key adds nothing; for example, a chainedtest value of 5 gives an
            // empty list.
            if (jsonElement instanceof JsonArray)
            {
                JsonArray array = (JsonArray) jsonElement;
                for(int i = 0; i < array.size(); i++)
                    ocmChainedtestScenarios.add(context.deserialize(array.get(i),OcmChainedtestScenario.class));
            }
            else if(jsonElement instanceof JsonObject)
            {
                JsonObject scenarioObject = (JsonObject) jsonElement;
                ocmChainedtestScenarios.add(context.deserialize(scenarioObject,OcmChainedtestScenario.class));
            }
        }
        ocmChainedTest.setOcmChainedtestScenario(ocmChainedtestScenarios);

        return ocmChainedTest;
    }
}
