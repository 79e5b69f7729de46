package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

public interface KpiFilter {
    /**
     * Determines whether this filter accepts or rejects the given <code>value</code>.
     *
     * @return <code>true</code> if the value is accepted. <code>false</code> otherwise.
     */
    boolean accept(int dpi, EQKpiInterface value);
}
