/*
 * Gson converter that always parses response bodies into the type given at construction, ignoring
 * the type Retrofit passes for the interface method.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

class FixedTypeGsonConverter extends GsonConverter {
    final Type type;

    FixedTypeGsonConverter(RestClientBuilder restClientBuilder, Gson gson, Type type) {
        super(gson);
        this.type = type;
    }

    @Override
    public Object fromBody(TypedInput body, final Type type) throws ConversionException {
        return super.fromBody(body, this.type);
    }
}
