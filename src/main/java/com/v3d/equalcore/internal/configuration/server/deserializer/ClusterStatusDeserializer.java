/*
 * Maps a JSON number to the ClusterStatus constant at that position in declaration order. It
 * returns null for input that is not a primitive or for an index outside the enum.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.v3d.equalcore.external.ClusterStatus;

import java.lang.reflect.Type;

/**
 * Cluster status deserialiser
 */
public class ClusterStatusDeserializer implements JsonDeserializer<ClusterStatus>
{
    @Override
    public ClusterStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        if (json instanceof JsonPrimitive)
        {
            JsonPrimitive primitive = (JsonPrimitive) json;
            // A primitive that is not numeric, such as a word string, makes getAsInt throw instead
            // of returning null.
            int index = primitive.getAsInt();
            ClusterStatus[] possibleValues = ClusterStatus.values();
            // With n constants, 0 to n-1 are valid; -1 or n fall through to null.
            if (index >= 0 && index < possibleValues.length)
                return possibleValues[index];
        }

        return null;
    }
}
