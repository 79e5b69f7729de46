package com.v3d.equalcore.internal.envelope.type;

import android.os.Bundle;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Kpi Envelope class
 */
public class KpiEnvelope extends Envelope {

    /**
     * Envelope constructor
     * @param paramObject KPI
     */
    public KpiEnvelope(EQKpiInterface paramObject) {
        super(paramObject);
    }

    /**
     * Envelop KPI constructor
     * @param paramObject Handler object
     * @param params Params
     */
    public KpiEnvelope(EQKpiInterface paramObject, Bundle params) {
        super(paramObject, params);
    }

}
