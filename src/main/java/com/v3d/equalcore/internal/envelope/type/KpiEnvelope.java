/*
 * Restricts the envelope payload to KPIs. KpiEnvelopePoster casts every envelope that is not an
 * EnvelopeCopy to this type.
 */
package com.v3d.equalcore.internal.envelope.type;

import android.os.Bundle;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Kpi Envelope class
 */
public class KpiEnvelope extends Envelope {

    /**
     * Envelope constructor
     * @param kpi KPI
     */
    public KpiEnvelope(EQKpiInterface kpi) {
        super(kpi);
    }

    /**
     * Envelop KPI constructor
     * @param kpi Handler object
     * @param params Params
     */
    public KpiEnvelope(EQKpiInterface kpi, Bundle params) {
        super(kpi, params);
    }

}
