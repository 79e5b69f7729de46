/*
 * Logs at debug level each result of the send request that BootService makes when battery
 * protection turns on. It keeps no state.
 */
package com.v3d.equalcore.internal.boot;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;

import k.e.b.a.log.LogUtil;

/**
 * Spooler listener logging the result of a KPI spool
 */
class BootSpoolListener implements SpoolerResultListener {

    @Override
    public void onSuccess() {
        LogUtil.debug("ACME-EQ-BOOTSERVICE", "Kpi has been spooled");
    }

    @Override
    public void onCancel() {
        LogUtil.debug("ACME-EQ-BOOTSERVICE", "No kpi to spool");
    }

    /**
     * Both failure kinds log the same text with the exception and are not rethrown; no retry is
     * made here.
     */
    @Override
    public void onTechnicalFailure(EQTechnicalException e) {
        LogUtil.debug("ACME-EQ-BOOTSERVICE", "Failed to spooler KPI (" + e + ")");
    }

    @Override
    public void onFunctionalFailure(EQFunctionalException e) {
        LogUtil.debug("ACME-EQ-BOOTSERVICE", "Failed to spooler KPI (" + e + ")");
    }
}
