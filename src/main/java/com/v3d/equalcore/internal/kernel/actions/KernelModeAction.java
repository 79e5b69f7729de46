/*
 * Deferred action that, when invoked, calls KernelRepository.release with the repository and
 * kernel mode captured at construction, then returns null.
 */
package com.v3d.equalcore.internal.kernel.actions;

import com.v3d.equalcore.internal.kernel.KernelMode;

import kotlin.jvm.functions.Function0;

public final class KernelModeAction implements Function0 {
    public final KernelMode mode;
    public final KernelRepository manager;

    public KernelModeAction(KernelRepository manager, KernelMode mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        KernelRepository.release(manager, mode);
        return null;
    }
}
