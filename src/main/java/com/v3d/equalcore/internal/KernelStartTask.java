/*
 * Function0 wrapper that lets LogUtil.measureTime call EQKernel.startKernel for one kernel; invoke
 * returns startKernel's null result.
 */
package com.v3d.equalcore.internal;

import kotlin.jvm.functions.Function0;

public final class KernelStartTask implements Function0<Object> {
    public final EQKernel kernel;
    public KernelStartTask(EQKernel kernel) {
        super();
        this.kernel = kernel;
    }

    @Override
    public final Object invoke() {
        return EQKernel.startKernel(this.kernel);
    }
}
