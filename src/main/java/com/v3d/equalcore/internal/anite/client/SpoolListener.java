/*
 * Connects ClientConnection to the KPI spooler. resumeSpooling() asks the spooler to send all
 * stored KPIs, with this object as the result listener. Each outcome callback only writes a
 * verbose log line, so spooling results never reach the client reply.
 */
package com.v3d.equalcore.internal.anite.client;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.KpiSpooler;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;

import k.e.b.a.log.LogUtil;

/**
 *  Listener of spooling requests, used to resume waiting operations
 */
class SpoolListener implements SpoolerResultListener
{
    private static final String TAG = "V3D-EQ-MANAGER";

    private final KpiSpooler spooler;

    SpoolListener(KpiSpooler spooler)
    {
        this.spooler = spooler;
    }

    

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCancel()
    {
        LogUtil.verbose(TAG, "No data to spool");
    }

    @Override
    public void onSuccess() {
        LogUtil.verbose(TAG, "All data has been spooled");
    }

    @Override
    public void onTechnicalFailure(EQTechnicalException e) {
        LogUtil.verbose(TAG, new StringBuilder().append("Failed to spool data ").append(e.getCodeError()).toString());
    }

    @Override
    public void onFunctionalFailure(EQFunctionalException e) {
        LogUtil.verbose(TAG, new StringBuilder().append("Failed to spool data ").append(e.getCodeError()).toString());
    }

    
    
    /**
     * Resume previous spooling requests
     */
    void resumeSpooling()
    {
        // This is called from the finally block of ClientConnection.send(), after the reply has
        // been written and the socket closed, so spooling never delays the answer to the client.
        spooler.sendAllKpis(this, true);
    }
}
