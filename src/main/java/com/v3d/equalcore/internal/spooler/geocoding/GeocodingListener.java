package com.v3d.equalcore.internal.spooler.geocoding;

import com.v3d.equalcore.internal.kpi.EQKpiBase;

public interface GeocodingListener {

    /**
     * Notify that the KPI has been geocoded
     */
    void onKpiReady(EQKpiBase kpi);

    /**
     * Carries no KPI; the caller must know which one failed.
     */
    void onKpiFailed();
}
