/*
 * Carries one HTTP step result, its request id, status code and raw data, from
 * HttpHandler.postResult onto the handler's looper queue.
 */
package com.v3d.equalcore.internal.scenario.http;

import com.v3d.equalcore.internal.kpi.rawdata.EQHttpRawData;

/**
 * Provide result task.
 *
 */
public final class HttpResultTask implements Runnable
{
    /**
     * Request id
     */
    public final int requestId;

    /**
     * Raw data samples
     */
    public final EQHttpRawData rawData;

    /**
     * Status code
     */
    public final int statusCode;

    /**
     * Handler receiving the result
     */
    public final HttpHandler handler;

    public HttpResultTask(HttpHandler handler, int requestId, int statusCode, EQHttpRawData rawData) {
        this.handler = handler;
        this.requestId = requestId;
        this.statusCode = statusCode;
        this.rawData = rawData;
    }

    @Override
    public void run() {
        // Runs on the thread of the looper it was posted to, so sendResult sees results in posting
        // order.
        handler.sendResult(requestId, statusCode, rawData);
    }
}
