package com.v3d.android.library.gateway.model.abstracts;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one fetch: starts every API call at once, waits for them, then reports the collected
 * errors.
 */
public final class FetchTask implements Runnable {
    public final GatewayDataFetcher fetcher;
    public final GatewayDataFetcher.ResultCallback callback;

    public FetchTask(final GatewayDataFetcher gatewayDataFetcher, final GatewayDataFetcher.ResultCallback callback) {
        this.fetcher = gatewayDataFetcher;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final FetchTypes.FetchResult result = this.fetcher.createResult();
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        final Map apiCallbacks = this.fetcher.createApiCallbacks(result);
        // One count per API; each ApiCallback counts down once, on success or failure.
        final CountDownLatch latch = new CountDownLatch(apiCallbacks.size());
        final ConcurrentHashMap<Object, Object> errors = new ConcurrentHashMap<Object, Object>();
        // Every API starts as timed out; its ApiCallback clears or replaces the entry when it ends.
        for (final Object api : apiCallbacks.keySet()) {
            errors.put(api, new TimeoutException("No answer within 10 seconds"));
        }
        for (final Map.Entry entry : (Set<Map.Entry>) apiCallbacks.entrySet()) {
            this.fetcher.mGatewayClient.execute((GatewayAPI) entry.getKey(), new ApiCallback(this.fetcher, (GatewayClient.GatewayCallback) entry.getValue(), latch, cancelled, errors, (GatewayAPI) entry.getKey()));
        }
        try {
            // Waits at most 10 seconds; on timeout or interrupt the result is built with whatever
            // has finished, and the APIs still running keep their timeout error.
            latch.await(10L, TimeUnit.SECONDS);
        }
        catch (InterruptedException ex) {}
        // Copies the errors so calls still running after the timeout cannot change the reported
        // map.
        result.mErrors = new HashMap(errors);
        this.callback.onResult(this.fetcher, result.build());
        // Clearing the future under the fetcher's lock lets fetchAsync start a new fetch only
        // after this one has reported.
        synchronized (this.fetcher) {
            this.fetcher.mFuture = null;
        }
    }
}
