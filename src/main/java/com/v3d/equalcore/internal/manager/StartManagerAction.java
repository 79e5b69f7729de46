/*
 * Adapts BaseManager.doStart to a Kotlin Function0 so startManager can run it through
 * LogUtil.measureTime; invoke returns null.
 */
package com.v3d.equalcore.internal.manager;

import kotlin.jvm.functions.Function0;

public final class StartManagerAction implements Function0<Object> {
    public final BaseManager manager;

    public StartManagerAction(BaseManager baseManager) {
        this.manager = baseManager;
    }

    @Override
    public final Object invoke() {
        return BaseManager.doStart(this.manager);
    }
}
