package com.v3d.equalcore.internal.kpi.processing;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Base class for a processing applied to a KPI.
 */
public abstract class KpiProcessor {

    /**
     * Apply processor logic to KPI.
     *
     * @param kpi to apply logic on
     * @return true if logic applied successfully, false otherwise
     */
    public boolean apply(EQKpiInterface kpi){
        // The base implementation leaves the KPI untouched and always reports success, so
        // subclasses override this to do real work.
        return true;
    }
}
