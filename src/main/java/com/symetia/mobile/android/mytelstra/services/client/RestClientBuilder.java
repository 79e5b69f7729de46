/*
 * Wraps a Retrofit RestAdapter.Builder with logging routed to a discarding log; callers set
 * client, converter, interceptor and endpoint on builder, then createInterface builds the adapter
 * and its ServicesInterface proxy.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public class RestClientBuilder {
    RestAdapter.Builder builder;

    public RestClientBuilder() {
        builder = new RestAdapter.Builder();
        builder.setLog(new NoOpRestLog(this));
        builder.setLogLevel(RestAdapter.LogLevel.FULL);
    }

    public ServicesInterface createInterface() {
        RestAdapter adapter = builder.build();
        return adapter.create(ServicesInterface.class);
    }


    public RestClientBuilder withConverter(Converter converter) {
        // A null converter leaves Retrofit's default in place.
        if (converter != null) builder.setConverter(converter);
        return this;
    }
}
