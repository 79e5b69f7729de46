package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Transforms a KPI into another one.
 */
public interface KpiTransformer {
    /**
     * Transform the given <code>value</code> for the given <code>dpi</code> to another kpi.
     *
     * @return a kpi transformed from the input one.
     */
    EQKpiInterface transform(int dpi, EQKpiInterface value);
}
