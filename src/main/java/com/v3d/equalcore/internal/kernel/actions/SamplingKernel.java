/*
 * Kernel variant for KernelMode.SAMPLING that broadcasts through a BroadcastSender built from the
 * customer configuration. Every KPI event is routed to a stop-managers action, a reset runs the
 * safe-mode action, and limited-mode events are ignored.
 */
package com.v3d.equalcore.internal.kernel.actions;

import android.content.Context;

import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

import k.e.b.a.log.LogUtil;

public class SamplingKernel extends KernelBase {


    public SamplingKernel(Context ctx, CustomerConfiguration configuration, SafeModeManager safeModeManager) {
        super(ctx, configuration, safeModeManager, new BroadcastSender(configuration), KernelMode.SAMPLING);
    }


    /**
     * Restart request: stops the kernel's managers with a DQA_STOPPED_OR_KILLED event and starts
     * it again, as the full kernel does.
     */
    @Override
    public void execute() {
        notifyKpiEvent(EQKpiEvents.DQA_STOPPED_OR_KILLED);
        start();
    }

    /**
     * Each event, including the DQA_STOPPED_OR_KILLED sent by execute, stops the managers through
     * KernelStopManagersAction, timed under stopInternal.
     */
    @Override
    protected void notifyKpiEvent(EQKpiEvents eventSent) {

        LogUtil.measureTime("stopInternal", new KernelStopManagersAction(this, eventSent));

    }

    /**
     * Reset runs KernelSafeModeAction, timed under the name startInternal.
     */
    @Override
    protected void onReset() {
        LogUtil.measureTime("startInternal", new KernelSafeModeAction(this));
    }

    /**
     * Empty body, so limited-mode events cause no action in sampling mode.
     */
    @Override
    protected void onLimitedMode(EQKpiEvents eventId) {
    }

}
