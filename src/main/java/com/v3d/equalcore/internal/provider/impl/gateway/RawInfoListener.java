/*
 * Receives results of the provider's primary fetch and stores each non-null RawGateway in its
 * cachedRawInfo for later processKpi calls; a null result leaves the previous cache in place.
 */
package com.v3d.equalcore.internal.provider.impl.gateway;

import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;
import com.v3d.android.library.gateway.model.raw.RawGateway;

class RawInfoListener implements GatewayDataFetcher.ResultCallback {

    final GatewayKpiProvider provider;

    RawInfoListener(GatewayKpiProvider provider) {
        this.provider = provider;
    }


    @Override
    public void onResult(GatewayDataFetcher fetcher, Object signedResult) {
        RawGateway result = (RawGateway) signedResult;
        if (result != null) {
            provider.cachedRawInfo = result;
        }
    }

}
