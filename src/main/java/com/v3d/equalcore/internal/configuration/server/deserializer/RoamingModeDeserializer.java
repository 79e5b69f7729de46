/*
 * Maps a JSON number to the RoamingMode constant at that position in declaration order. It falls
 * back to OFF for input that is not a primitive or for an index outside the enum.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.v3d.equalcore.external.manager.RoamingMode;

import java.lang.reflect.Type;

public class RoamingModeDeserializer implements JsonDeserializer<RoamingMode>
{
    @Override
    public RoamingMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        if (json instanceof JsonPrimitive)
        {
            JsonPrimitive primitive = (JsonPrimitive) json;
            // A string primitive that is not numeric makes getAsInt throw instead of falling back.
            int index = primitive.getAsInt();
            RoamingMode[] possibleValues = RoamingMode.values();
            if (index >= 0 && index < possibleValues.length)
                return possibleValues[index];
        }

        // For example, -1, or any value of at least values().length, returns OFF here.
        return RoamingMode.OFF;
    }

}
