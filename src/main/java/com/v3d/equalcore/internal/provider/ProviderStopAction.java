package com.v3d.equalcore.internal.provider;

import kotlin.jvm.functions.Function0;

/**
 * Despite the name, invoking this starts the providers of the service. The invoke method always
 * returns null.
 */
public final class ProviderStopAction implements Function0<Object> {

    public final KpiProviderService provider;

    public ProviderStopAction(KpiProviderService provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        provider.start();
        return null;
    }
}
