/*
 * A spooler result listener that only logs each outcome under one tag. UserSettings passes it when
 * it flushes KPIs after the data collect setting changes.
 */
package com.v3d.equalcore.internal.settings2;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;

import k.e.b.a.log.LogUtil;

/**
 * Logs the result of a spooler flush
 */
class KpiLogCallback implements SpoolerResultListener {

    @Override
    public void onCancel() {
        // A cancelled flush is logged as having no data to send.
        LogUtil.info("V3D-EQ-KPI", "onNoDataToSend");
    }

    @Override
    public void onSuccess() {
        LogUtil.info("V3D-EQ-KPI", "onSuccess");
    }

    @Override
    public void onTechnicalFailure(EQTechnicalException e) {
        // Both kinds of failure log the same text plus the exception's string form, so only that
        // text tells them apart.
        LogUtil.info("V3D-EQ-KPI", "onFailed (" + e + ")");
    }

    @Override
    public void onFunctionalFailure(EQFunctionalException e) {
        LogUtil.info("V3D-EQ-KPI", "onFailed (" + e + ")");
    }
}
