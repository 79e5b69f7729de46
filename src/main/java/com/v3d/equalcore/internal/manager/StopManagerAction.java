/*
 * Adapts BaseManager.doStop to a Kotlin Function0, carrying the manager and the EQKpiEvents passed
 * on to stop. stopManager runs it through LogUtil.measureTime, and invoke returns null.
 */
package com.v3d.equalcore.internal.manager;

import com.v3d.equalcore.internal.provider.EQKpiEvents;

import kotlin.jvm.functions.Function0;

public final class StopManagerAction implements Function0<Object> {
    public final EQKpiEvents events;
    public final BaseManager manager;

    public StopManagerAction(BaseManager baseManager, EQKpiEvents eQKpiEvents) {
        this.manager = baseManager;
        this.events = eQKpiEvents;
    }

    @Override
    public final Object invoke() {
        return BaseManager.doStop(this.manager, this.events);
    }
}
