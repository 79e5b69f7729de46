package com.v3d.equalcore.internal.kpi.part;

import android.os.Bundle;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Base of the KPI parts: one group of fields (radio, SIM, battery, ...) stored in its own table and
 * referenced by the KPIs.
 */
public abstract class KpiPart implements EQKpiInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Places the part itself under "DATA", like {@link com.v3d.equalcore.internal.kpi.EQKpiBase}.
     */
    @Override
    public Bundle generateBundle() {
        Bundle lReturn = new Bundle();
        lReturn.putSerializable("DATA", this);
        return lReturn;
    }

    /**
     * Database text form of a value: \N for null, else its text.
     */
    protected static String toDbString(Object pValue) {
        return pValue == null ? "\\N" : String.valueOf(pValue);
    }
}
