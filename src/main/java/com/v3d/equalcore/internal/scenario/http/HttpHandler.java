package com.v3d.equalcore.internal.scenario.http;

import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.internal.kpi.part.EQHttpKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.EQHttpRawData;

/**
 * Handler receiving the HTTP step results on its looper
 */
public abstract class HttpHandler extends Handler
{
    /**
     * Constructor
     *
     * @param looper the Looper
     */
    public HttpHandler(Looper looper)
    {
        // All sendResult and finishKpi deliveries through postResult run on this looper.
        super(looper);
    }

    /**
     * Enqueue a {@link HttpResultTask} result onto this handler's looper
     *
     * @param requestId request id
     * @param statusCode status code
     * @param rawData http raw data
     */
    public void postResult(int requestId, int statusCode, EQHttpRawData rawData)
    {
        // Each call queues a new task; results run in posting order on the looper thread.
        post(new HttpResultTask(this, requestId, statusCode, rawData));
    }

    /**
     * Receive result message
     *
     * @param requestId request id
     * @param statusCode status code
     * @param rawData http raw data
     */
    public abstract void sendResult(int requestId, int statusCode, EQHttpRawData rawData);

    /**
     * Store final data into kpi.
     *
     * @param httpKpiPart result kpi
     */
    public abstract void finishKpi(EQHttpKpiPart httpKpiPart);
}
