/*
 * Runnable that reverse-geocodes one KPI's GPS part, asking for at most one address, and reports
 * the outcome to its listener. On success the KPI's GPS part is replaced by the new part before
 * onKpiReady is called. On a null result onKpiFailed is called and the KPI is left unchanged.
 */
package com.v3d.equalcore.internal.spooler.geocoding;

import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

import k.e.b.a.log.LogUtil;

public class GeocodingTask implements Runnable {
    private static final String TAG_POST_PROCESSING_TASK = "V3D-EQ-GEOCODING-TASK";

    private final AddressResolver resolver;
    private EQKpiBase kpi = null;
    private GeocodingListener listener = null;

    public GeocodingTask(AddressResolver resolver, EQKpiBase kpi, GeocodingListener listener) throws IllegalArgumentException {
        this.kpi = kpi;
        this.resolver = resolver;
        this.listener = listener;
    }

    @Override
    public void run() {

        LogUtil.info(TAG_POST_PROCESSING_TASK, "run");

        EQGpsKpiPart part = resolver.reverseGeocode(kpi.getGpsInfos(), 1);

        // if result is not null, notify success, else notify failure
        if (part != null) {
            LogUtil.info(TAG_POST_PROCESSING_TASK, "onGeocodingSucceeded");
            kpi.setGpsInfos(part);

            // With a null listener the task still runs, but its outcome shows only in the log.
            if (listener != null) {
                listener.onKpiReady(kpi);
            }
        } else {

            LogUtil.warning(TAG_POST_PROCESSING_TASK, "onGeocodingFailed");

            if (listener != null) {
                listener.onKpiFailed();
            }
        }
    }
}
