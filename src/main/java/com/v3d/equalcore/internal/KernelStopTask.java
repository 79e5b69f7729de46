/*
 * Function0 wrapper that binds a kernel to the event that stops it, so LogUtil.measureTime can
 * call EQKernel.stopKernel; invoke returns stopKernel's null result.
 */
package com.v3d.equalcore.internal;

import com.v3d.equalcore.internal.provider.EQKpiEvents;

import kotlin.jvm.functions.Function0;

public final class KernelStopTask implements Function0<Object> {
    public final EQKernel kernel;
    public final EQKpiEvents events;
    public KernelStopTask(EQKernel kernel, EQKpiEvents events) {
        super();
        this.kernel = kernel;
        this.events = events;
    }

    @Override
    public final Object invoke() {
        return EQKernel.stopKernel(this.kernel, this.events);
    }
}
