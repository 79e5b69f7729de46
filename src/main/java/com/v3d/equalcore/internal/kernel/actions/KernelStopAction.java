/*
 * Deferred action that, when invoked, first notifies the kernel of the DQA_STOPPED_OR_KILLED KPI
 * event and only then calls kernel.start(), returning null.
 */
package com.v3d.equalcore.internal.kernel.actions;

import com.v3d.equalcore.internal.provider.EQKpiEvents;

import kotlin.jvm.functions.Function0;

public final class KernelStopAction implements Function0 {
    public final KernelBase kernel;

    public KernelStopAction(KernelBase kernel) {
        this.kernel = kernel;
    }

    @Override
    public final Object invoke() {

        kernel.notifyKpiEvent(EQKpiEvents.DQA_STOPPED_OR_KILLED);
        kernel.start();

        return null;
    }
}
