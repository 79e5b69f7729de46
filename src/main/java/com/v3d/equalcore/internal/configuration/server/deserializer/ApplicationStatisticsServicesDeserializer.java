/*
 * Builds ApplicationStatisticsServices from three optional sub-objects, volume, usage and
 * throughput, using the same rule for each in turn. If a key is missing or its value is an object,
 * the value goes to the Gson context for the matching model type. If the key holds any other kind
 * of value, a default instance is created instead. Input that is not an object skips all three and
 * returns a bare services object with no setters called.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsServices;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsThroughput;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsUsage;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsVolume;

import java.lang.reflect.Type;

/**
 * Deserializer for application statistics services object
 */
public class ApplicationStatisticsServicesDeserializer implements JsonDeserializer<ApplicationStatisticsServices>
{
    @Override
    public ApplicationStatisticsServices deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        ApplicationStatisticsServices applicationsStatisticsServices = new ApplicationStatisticsServices();
        // Checking here replaces a cast, so arrays, primitives and JSON null return the bare
        // instance instead of throwing.
        if(json.isJsonObject())
        {
            JsonObject object = (JsonObject) json;
            ApplicationStatisticsVolume applicationStatisticsVolume;
            ApplicationStatisticsUsage applicationStatisticsUsage;
            ApplicationStatisticsThroughput applicationStatisticsThroughput;
            // The has check and the instanceof check choose the branch together. A missing key
            // sends null to the context, {} is deserialized by the context, and an array or 0, for
            // example, takes the fallback.
            if(!object.has("application_statistics_volume") || object.get("application_statistics_volume") instanceof JsonObject)
            {
                applicationStatisticsVolume = context.deserialize(object.get("application_statistics_volume"),ApplicationStatisticsVolume.class);
            }
            else
            {
                // The fallback stops a non-object value from reaching the context for a type read
                // from an object.
                applicationStatisticsVolume = new ApplicationStatisticsVolume();
            }
            applicationsStatisticsServices.setApplicationStatisticsVolume(applicationStatisticsVolume);

            if(!object.has("application_statistics_usage") || object.get("application_statistics_usage") instanceof JsonObject)
            {
                applicationStatisticsUsage = context.deserialize(object.get("application_statistics_usage"), ApplicationStatisticsUsage.class);
            }
            else
            {
                applicationStatisticsUsage = new ApplicationStatisticsUsage();
            }
            applicationsStatisticsServices.setApplicationStatisticsUsage(applicationStatisticsUsage);

            if(!object.has("application_statistics_throughput") || object.get("application_statistics_throughput") instanceof JsonObject)
            {
                applicationStatisticsThroughput =  context.deserialize(object.get("application_statistics_throughput"), ApplicationStatisticsThroughput.class);
            }
            else
            {
                applicationStatisticsThroughput = new ApplicationStatisticsThroughput();
            }
            applicationsStatisticsServices.setApplicationStatisticsThroughput(applicationStatisticsThroughput);

        }
        return applicationsStatisticsServices;
    }
}
