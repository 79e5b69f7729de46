/*
 * Turns a JSON object into SsmChainedTest. It reads an optional enable flag, then makes one
 * scenario for each item in the chainedtest entry, which may be an array or a single object. The
 * Gson context builds each scenario; then two helpers read the nested triggers.trigger and
 * filters.filter entries of the same JSON item and set them on the scenario as lists. Both helpers
 * follow the same one-object-or-array rule and return an empty list when their key is absent.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.SsmChainedTest;
import com.v3d.equalcore.internal.configuration.server.model.SsmChainedtestScenario;
import com.v3d.equalcore.internal.configuration.server.model.steps.TestFilter;
import com.v3d.equalcore.internal.configuration.server.model.steps.TestTrigger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializer for SsmChainedtest structure in configuration
 */
public class SsmChainedTestDeserializer implements JsonDeserializer<SsmChainedTest>
{
    /**
     * Parse chained test filter
     * @param context callback context to be used
     * @param object configuration object to be parsed
     * @return parsed list of test filters (can be empty list)
     */
    private List<TestFilter> parseFilters(final JsonDeserializationContext context, final JsonObject object)
    {
        List<TestFilter> testFilters = new ArrayList<>();
        if (object.has("filters"))
        {
            // A present filters value that is not an object makes getAsJsonObject throw
            // IllegalStateException, and nothing here catches it.
            JsonObject filtersObject = object.get("filters").getAsJsonObject();
            // A missing filter key inside filters gives null, which matches neither branch, so the
            // result is empty.
            JsonElement testFilterJsonElement = filtersObject.get("filter");

            if (testFilterJsonElement instanceof JsonArray)
            {
                JsonArray testFilterArray = (JsonArray)testFilterJsonElement;
                for (int i = 0; i < testFilterArray.size(); i++)
                    testFilters.add(context.deserialize(testFilterArray.get(i), TestFilter.class));
            }
            else if (testFilterJsonElement instanceof JsonObject)
                testFilters.add(context.deserialize(testFilterJsonElement, TestFilter.class));
        }

        return testFilters;
    }

    /**
     * Parse chained test triggers
     * @param context callback context to be used
     * @param object configuration object to be parsed
     * @return parsed list of test triggers (can be empty list)
     */
    private List<TestTrigger> parseTriggers(final JsonDeserializationContext context, final JsonObject object)
    {
        List<TestTrigger> testTriggers = new ArrayList<>();
        if (object.has("triggers"))
        {
            // This has the same shape as filters: triggers must be an object, and its trigger
            // child may be one object or an array.
            JsonObject triggersObject = object.get("triggers").getAsJsonObject();
            JsonElement testTriggersJsonElement = triggersObject.get("trigger");

            if (testTriggersJsonElement instanceof JsonArray)
            {
                JsonArray testTriggersArray = (JsonArray)testTriggersJsonElement;
                for (int i = 0; i < testTriggersArray.size(); i++) {
                    testTriggers.add(context.deserialize(testTriggersArray.get(i), TestTrigger.class));
                }
            }
            else if (testTriggersJsonElement instanceof JsonObject)
                testTriggers.add(context.deserialize(testTriggersJsonElement, TestTrigger.class));
        }
        return testTriggers;
    }

    @Override
    public SsmChainedTest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        SsmChainedTest ssmChainedTest = new SsmChainedTest();
        // The cast needs an object as input; any other element throws ClassCastException.
        JsonObject object = (JsonObject) json;
        List<SsmChainedtestScenario> ssmChainedtestScenarios = new ArrayList<>();

        // An absent key leaves the model's flag untouched.
        if(object.has("enable"))
            ssmChainedTest.setEnable(object.get("enable").getAsBoolean());

        if(object.has("chainedtest"))
        {
            JsonElement jsonElement = object.get("chainedtest");
            if (jsonElement instanceof JsonArray)
            {
                JsonArray array = (JsonArray) jsonElement;
                for(int i = 0; i < array.size(); i++)
                {
                    // The context must return a non-null scenario here, because the setters below
                    // are called on it directly.
                    SsmChainedtestScenario ssmChainedtestScenario = context.deserialize(array.get(i), SsmChainedtestScenario.class);

                    // The same element is read again as an object for the helpers. An item that is
                    // not an object throws IllegalStateException here, after the context call.
                    JsonObject currentJsonObject = array.get(i).getAsJsonObject();
                    // Triggers and filters come from the helpers. For example, an item whose
                    // triggers.trigger is an array of two gives a trigger list with two entries.
                    ssmChainedtestScenario.setTriggers(parseTriggers(context, currentJsonObject));
                    ssmChainedtestScenario.setFilters(parseFilters(context, currentJsonObject));
                    ssmChainedtestScenarios.add(ssmChainedtestScenario);
                }
            }
            else if(jsonElement instanceof JsonObject)
            {
                JsonObject currentJsonObject = (JsonObject)jsonElement;
                // The single-object form follows the same steps as one array item.
                SsmChainedtestScenario ssmChainedtestScenario = context.deserialize(currentJsonObject, SsmChainedtestScenario.class);
                ssmChainedtestScenario.setTriggers(parseTriggers(context, currentJsonObject));
                ssmChainedtestScenario.setFilters(parseFilters(context, currentJsonObject));
                ssmChainedtestScenarios.add(ssmChainedtestScenario);
            }
        }
        // The list is set even when empty, for example when chainedtest is missing or holds a
        // number.
        ssmChainedTest.setSsmChainedtestScenarios(ssmChainedtestScenarios);
        return ssmChainedTest;
    }
}
