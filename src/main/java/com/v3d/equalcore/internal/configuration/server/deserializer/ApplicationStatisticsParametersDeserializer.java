/*
 * Turns a JSON object into ApplicationStatisticsParameters. Three optional integer settings,
 * interval, technology detail and monitoring conditions, are copied when present. The regex entry
 * becomes a list: it may arrive as a single object or an array, and each item is passed back to
 * the Gson context as ApplicationStatisticsRegex, so parsing a single regex happens outside this
 * method.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsParameters;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsRegex;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializer for application statistics parameters object
 */
public class ApplicationStatisticsParametersDeserializer implements JsonDeserializer<ApplicationStatisticsParameters>
{
    @Override
    public ApplicationStatisticsParameters deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        ApplicationStatisticsParameters applicationStatisticsParameters = new ApplicationStatisticsParameters();

        // Input that is not an object fails this cast with ClassCastException.
        JsonObject object = (JsonObject) json;

        // Each key is optional: an absent key leaves the model default alone, and a present
        // non-number makes getAsInt throw.
        if(object.has("interval"))
            applicationStatisticsParameters.setInterval(object.get("interval").getAsInt());

        if(object.has("technology_detail"))
            applicationStatisticsParameters.setTechnologyDetail(object.get("technology_detail").getAsInt());

        if(object.has("monitoring_conditions"))
            applicationStatisticsParameters.setMonitoringConditions(object.get("monitoring_conditions").getAsInt());

        List<ApplicationStatisticsRegex> applicationStatisticsRegex = new ArrayList<>();
        JsonElement jsonElement = object.get("application_statistics_regex");
        // A string, number, JSON null or missing key adds nothing, so the setter still gets an
        // empty list. Items from an array keep their order, one regex per element.
        if (jsonElement instanceof JsonObject)
            applicationStatisticsRegex.add(context.deserialize(jsonElement, ApplicationStatisticsRegex.class));
        else if (jsonElement instanceof JsonArray)
        {
            JsonArray array = (JsonArray)jsonElement;
            for (int i = 0; i < array.size(); i++)
                applicationStatisticsRegex.add(context.deserialize(array.get(i), ApplicationStatisticsRegex.class));
        }

        applicationStatisticsParameters.setApplicationStatisticsRegex(applicationStatisticsRegex);

        return applicationStatisticsParameters;
    }
}
