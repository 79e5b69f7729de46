/*
 * Turns a JSON object into Scheduling by reading an optional enabled flag and a period entry. The
 * period may be one object or an array, and the Gson context deserializes each item as Period.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.Period;
import com.v3d.equalcore.internal.configuration.server.model.Scheduling;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SchedulingDeserializer implements JsonDeserializer<Scheduling>
{
    @Override
    public Scheduling deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Scheduling scheduling = new Scheduling();

        // Input that is not an object throws ClassCastException.
        JsonObject object = (JsonObject) json;

        if(object.has("enabled")){
            scheduling.setEnabled(object.get("enabled").getAsBoolean());
        }

        List<Period> periodList = new ArrayList<>();
        if (object.has("period")) {
            JsonElement jsonElement = object.get("period");
            // A value that is neither an object nor an array adds nothing, and without a period
            // key the list also stays empty.
            if (jsonElement instanceof JsonObject)
                periodList.add(context.deserialize(jsonElement, Period.class));
            else if (jsonElement instanceof JsonArray) {
                JsonArray array = (JsonArray) jsonElement;
                for (int i = 0; i < array.size(); i++)
                    periodList.add(context.deserialize(array.get(i), Period.class));
            }
        }

        // The list is passed to the setter even when it is empty.
        scheduling.setPeriod(periodList);
        return scheduling;
    }

}
