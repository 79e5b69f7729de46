/*
 * Builds an Ftptest from a JSON object whose "ftptesturl" value may be one object or an array, and
 * always yields a List of Ftptesturl plus a useractivity flag. A single object goes straight to
 * the Gson context. An array is walked by StringBuilderUtils.deserializeInto, which is given the
 * target list and returns the index the loop continues from.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptesturl;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Ftptest Deserializer, allows ftptesturl elements to be deserialized from an Object or an Array to a List
 */
public class FtpTestDeserializer implements JsonDeserializer<Ftptest> {

    @Override
    public Ftptest deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Ftptest ftps = new Ftptest();
        List<Ftptesturl> FtpUrl = new ArrayList<Ftptesturl>();
        JsonObject jsonobject = (JsonObject) json;
        JsonElement arrayFtptesturl = jsonobject.get("ftptesturl");

        // Defaults to false when the key is absent. A present value must be readable by
        // getAsBoolean.
        boolean userActivity = jsonobject.has("useractivity") ? jsonobject.get("useractivity").getAsBoolean() : false;

        if (arrayFtptesturl instanceof JsonObject) {
            FtpUrl.add(pContext.<Ftptesturl>deserialize(arrayFtptesturl, Ftptesturl.class));

        } else if (arrayFtptesturl != null) {
            // Any non-object value falls here; a missing key gives null
            // and is skipped, leaving the list empty.
            JsonArray ftpArray = (JsonArray) arrayFtptesturl;
            // The loop has no increment of its own, so it moves forward only through the index
            // deserializeInto returns. That value must grow past the current index for the loop to
            // end.
            for (int pcapIndex = 0; pcapIndex < ftpArray.size(); ) {
                pcapIndex = StringBuilderUtils.deserializeInto(ftpArray, pcapIndex, pContext, Ftptesturl.class, FtpUrl, pcapIndex, 1);
            }
        }
        // Both setters run on every path, so the result holds an empty list, not null, when
        // "ftptesturl" is absent.
        ftps.setFtptesturl(FtpUrl);
        ftps.setUseractivity(userActivity);
        return ftps;
    }

}
