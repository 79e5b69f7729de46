/*
 * Holds a ManagerRegistry and one EQKpiEvents value as public final fields and exposes them as a
 * Kotlin no-argument function, so the call can be passed around and run later.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.internal.provider.EQKpiEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to {@link ManagerRegistry#stopAll} for one KPI event.
 */
public final class EventDispatchAction implements Function0<Unit> {

    public final ManagerRegistry owner;

    public final EQKpiEvents event;

    public EventDispatchAction(ManagerRegistry owner, EQKpiEvents event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Unit invoke() {
        // Calls the static stopAll with both stored values, then returns null as the Unit result.
        ManagerRegistry.stopAll(owner, event);
        return null;
    }
}
