package com.v3d.equalcore.internal.provider.impl.voice;

import android.os.Bundle;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;

/**
 * Hands a finished voice call KPI, its location collection over, to the engine's managers as a result.
 */
public class KpiResultHandler {

    /**
     * Posts the KPI in an envelope flagged as a result.
     */
    public void saveKpi(EQVoiceKpi kpi, ManagerRegistry managerRegistry) {
        Bundle extra = new Bundle();
        extra.putSerializable("isResult", true);
        KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, extra), managerRegistry);
    }
}
