/*
 * Deferred action whose invoke calls KernelBase.initializeKernel on the kernel captured at
 * construction and returns null.
 */
package com.v3d.equalcore.internal.kernel.actions;

import kotlin.jvm.functions.Function0;

public final class KernelSuspendAction implements Function0 {
    public final KernelBase kernel;

    public KernelSuspendAction(KernelBase kernel) {
        this.kernel = kernel;
    }

    @Override
    public final Object invoke() {
        KernelBase.initializeKernel(kernel);
        return null;
    }
}
