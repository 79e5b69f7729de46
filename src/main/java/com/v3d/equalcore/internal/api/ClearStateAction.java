/*
 * Wraps a ManagerRegistry as a Kotlin no-argument function. Its invoke passes the stored owner to
 * the static startAll and returns null as its Unit result.
 */
package com.v3d.equalcore.internal.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to {@link ManagerRegistry#startAll}.
 */
public final class ClearStateAction implements Function0<Unit> {

    public final ManagerRegistry owner;

    public ClearStateAction(ManagerRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        ManagerRegistry.startAll(owner);
        return null;
    }
}
