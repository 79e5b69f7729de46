/*
 * Adapts the size-based trim to a Kotlin Function0, so LogUtil.measureTime can run and time it.
 */
package com.v3d.equalcore.internal.spooler2;

import kotlin.jvm.functions.Function0;

public final class SpoolCleanupAction implements Function0<Void> {
    public final SpoolerManager spoolerManager;

    public SpoolCleanupAction(SpoolerManager manager) {
        this.spoolerManager = manager;
    }

    @Override
    public Void invoke() {
        // Returns null because Function0<Void> needs a value and nothing uses it.
        SpoolerManager.logSizesAndTrimFolders(spoolerManager);
        return null;
    }
}
