/*
 * Contract for fetching raw gateway data described by a list of fetcher configurations.
 */
package com.v3d.equalcore.internal.provider;

import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.android.library.gateway.model.raw.RawGateway;

import java.util.List;

public interface GatewayDataProvider {
    RawGateway fetch(List<GatewayDataFetcherConfiguration> items);
}
