/*
 * Builds a TimeBasedMonitoring whose only populated field is the service list, taken from
 * "service" as either an array or a single object. Array entries are handed to
 * StringBuilderUtils.deserializeInto together with the target list. A lone object is deserialized
 * directly through the Gson context as Service.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.tbm.Service;
import com.v3d.equalcore.internal.configuration.server.model.tbm.TimeBasedMonitoring;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TimeBasedMonitoringDeserializer implements JsonDeserializer<TimeBasedMonitoring> {

    @Override
    public TimeBasedMonitoring deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext pContext) throws JsonParseException {

        TimeBasedMonitoring timeBasedMonitoring = new TimeBasedMonitoring();

        JsonObject pJsonObject = (JsonObject) json;
        List<Service> serviceList = new ArrayList<Service>();
        // A missing key or a primitive value skips both branches, and setService receives an empty
        // list.
        if (pJsonObject.has("service")) {
            JsonElement arrayService = pJsonObject.get("service");
            if (arrayService instanceof JsonArray) {
                JsonArray serviceArray = (JsonArray) arrayService;

                // The index moves only by what deserializeInto returns, which must exceed the
                // current index for the loop to finish.
                for (int serviceIndex = 0; serviceIndex < serviceArray.size(); ) {
                    serviceIndex = StringBuilderUtils.<Service>deserializeInto(serviceArray, serviceIndex, pContext, Service.class, serviceList, serviceIndex, 1);
                }
            } else if (arrayService instanceof JsonObject) {
                serviceList.add(pContext.<Service>deserialize((JsonObject) arrayService, Service.class));
            }
        }
        timeBasedMonitoring.setService(serviceList);

        return timeBasedMonitoring;
    }
}
