/*
 * Turns a JSON object into OcmFieldTest. It collects the fieldtest entry, an array or a single
 * object, into a list of OcmFieldtestScenario items, each deserialized by the Gson context. No
 * other key is read.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.OcmFieldTest;
import com.v3d.equalcore.internal.configuration.server.model.OcmFieldtestScenario;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * OCM field test deserialiser
 */
public class OcmFieldTestDeserializer implements JsonDeserializer<OcmFieldTest>
{
    @Override
    public OcmFieldTest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        OcmFieldTest ocmFieldTest = new OcmFieldTest();

        // The cast needs an object as input; anything else throws ClassCastException.
        JsonObject object = (JsonObject) json;
        List<OcmFieldtestScenario> scenarios = new ArrayList<>();

        if(object.has("fieldtest"))
        {
            JsonElement jsonElement = object.get("fieldtest");
            // Array order is kept. A missing key, or a value that is neither an array nor an
            // object, leaves the list empty, and the setter still gets it.
            if (jsonElement instanceof JsonArray) {
                JsonArray array = (JsonArray) jsonElement;
                for (int i = 0; i < array.size(); i ++) {
                    scenarios.add(context.deserialize(array.get(i), OcmFieldtestScenario.class));
                }
            }
            else if (jsonElement instanceof JsonObject) {
                JsonObject scenarioObject = (JsonObject) jsonElement;
                scenarios.add(context.deserialize(scenarioObject, OcmFieldtestScenario.class));
            }
        }
        ocmFieldTest.setOcmFieldtestScenario(scenarios);

        return ocmFieldTest;
    }
}
