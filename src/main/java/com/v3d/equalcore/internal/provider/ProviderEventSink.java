/*
 * Listener that only holds the KpiProviderService to which the detector dispatches its events.
 */
package com.v3d.equalcore.internal.provider;

public final class ProviderEventSink implements InformationProviderEventDetector.EventListener {

    public final KpiProviderService provider; 

    public ProviderEventSink(KpiProviderService provider) {
        this.provider = provider;
    }
}
