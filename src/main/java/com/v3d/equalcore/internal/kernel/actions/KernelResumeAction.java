/*
 * Deferred action whose invoke calls KernelBase.releaseKernel on the kernel captured at
 * construction and returns null.
 */
package com.v3d.equalcore.internal.kernel.actions;

import kotlin.jvm.functions.Function0;

public final class KernelResumeAction implements Function0 {
    public final KernelBase kernel;

    public KernelResumeAction(KernelBase kernel) {
        this.kernel = kernel;
    }

    @Override
    public final Object invoke() {
        KernelBase.releaseKernel(kernel);
        return null;
    }
}
