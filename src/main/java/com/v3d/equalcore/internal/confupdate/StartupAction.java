/*
 * Adapts ConfigurationManager.apply to a Kotlin Function0 so onChange can run it inside
 * LogUtil.measureTime. invoke returns apply's result, which is always null, so an IOException from
 * the copy gets back out only through the shared AtomicReference.
 */
package com.v3d.equalcore.internal.confupdate;

import com.v3d.equalcore.internal.ConfigurationChange;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

public final class StartupAction implements Function0 {
    public final ConfigurationChange configuration;
    public final AtomicReference errorRef;
    public final ConfigurationManager owner;

    public StartupAction(ConfigurationManager configurationManager, ConfigurationChange change, AtomicReference atomicReference) {
        this.owner = configurationManager;
        this.configuration = change;
        this.errorRef = atomicReference;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ConfigurationManager.apply(this.owner, this.configuration, this.errorRef);
    }
}
