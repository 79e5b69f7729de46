/*
 * Receives the outcome of a spooler KPI send and only writes it to the verbose log. A cancellation
 * is logged as having no data to send. Technical and functional failures both log the same failure
 * message with the exception appended. No state is kept between calls.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import k.e.b.a.log.LogUtil;

class KpiSendCallback implements SpoolerResultListener {

    @Override
    public void onCancel() {
        LogUtil.verbose("EXAMPLE-EQ-MANAGER", "OnAppCare:: send KPIs onNoDataToSend()");
    }

    @Override
    public void onSuccess() {
        LogUtil.verbose("EXAMPLE-EQ-MANAGER", "OnAppCare:: send KPIs onSuccess()");
    }

    @Override
    public void onTechnicalFailure(EQTechnicalException e) {
        LogUtil.verbose("EXAMPLE-EQ-MANAGER", "OnAppCare:: send KPIs onFailed() : " + e);

    }

    @Override
    public void onFunctionalFailure(EQFunctionalException e) {
        LogUtil.verbose("EXAMPLE-EQ-MANAGER", "OnAppCare:: send KPIs onFailed() : " + e);

    }

}
