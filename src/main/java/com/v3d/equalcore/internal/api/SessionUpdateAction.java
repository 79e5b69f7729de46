/*
 * Captures a ManagerRegistry, a ConfigSnapshot and an int severity in public final fields and
 * exposes them as a Kotlin no-argument function.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred call to {@link ManagerRegistry#reloadConfig}.
 */
public final class SessionUpdateAction implements Function0<Unit> {

    public final ManagerRegistry owner;

    public final ConfigSnapshot target;

    public final int severity;

    public SessionUpdateAction(ManagerRegistry owner, ConfigSnapshot target, int severity) {
        this.owner = owner;
        this.target = target;
        this.severity = severity;
    }

    @Override
    public final Unit invoke() {
        // Passes all three stored values, unchanged and in that order, to the static reloadConfig,
        // then returns null as the Unit result.
        ManagerRegistry.reloadConfig(owner, target, severity);
        return null;
    }
}
