/*
 * Retrofit log sink that discards every message, so the FULL log level set in RestClientBuilder
 * produces no output.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import retrofit.RestAdapter;

class NoOpRestLog implements RestAdapter.Log {
    NoOpRestLog(RestClientBuilder restClientBuilder) {
    }

    @Override
    public void log(String message) {
    }
}
