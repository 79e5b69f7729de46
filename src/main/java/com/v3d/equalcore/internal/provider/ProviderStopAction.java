package com.v3d.equalcore.internal.provider;

import kotlin.jvm.functions.Function0;

/**
 * Despite the name, invoking this calls startProviders on the provider. The invoke method always
 * returns null.
 */
public final class ProviderStopAction implements Function0<Object> {

    public final KpiProviderService provider;

    public ProviderStopAction(KpiProviderService provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        KpiProviderService.startProviders(provider);
        return null;
    }
}
