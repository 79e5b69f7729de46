/*
 * Wraps one fetch API callback so that the shared error map, cancel flag and latch are updated as
 * each request ends. The map starts with an entry per API: success drops it, and failure replaces
 * it with the exception unless the fetch was already cancelled. An API whose cancelOnFailure
 * returns true cancels every call on the client's dispatcher.
 */
package com.v3d.android.library.gateway.model.abstracts;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps an API callback of the fetch: records errors, cancels the other requests if needed and counts down the latch.
 */
public class ApiCallback extends GatewayClient.GatewayCallback {
    public final GatewayDataFetcher fetcher;
    public final GatewayClient.GatewayCallback callback;
    public final CountDownLatch latch;
    public final AtomicBoolean cancelled;
    public final Map errors;
    public final GatewayAPI api;

    public ApiCallback(final GatewayDataFetcher fetcher, final GatewayClient.GatewayCallback callback, final CountDownLatch latch, final AtomicBoolean cancelled, final Map errors, final GatewayAPI api) {
        this.fetcher = fetcher;
        this.callback = callback;
        this.latch = latch;
        this.cancelled = cancelled;
        this.errors = errors;
        this.api = api;
    }

    @Override
    public void onSuccess(final Object response) {
        this.callback.onSuccess(response);
        this.errors.remove(this.api);
        this.latch.countDown();
    }

    @Override
    public void onFailure(final Integer errorCode, final IOException exception) {
        if (!this.cancelled.get()) {
            this.errors.put(this.api, exception);
        } else {
            // Calls ended by an earlier cancel leave no error, so only the failure that caused it
            // is reported.
            this.errors.remove(this.api);
        }
        if (this.api.cancelOnFailure()) {
            this.fetcher.mGatewayClient.mHttpClient.dispatcher().cancelAll();
            this.cancelled.compareAndSet(false, true);
        }
        this.callback.onFailure(errorCode, exception);
        // Counting down last means the waiting fetch reads the error map only after this API's
        // entry is settled.
        this.latch.countDown();
    }
}
