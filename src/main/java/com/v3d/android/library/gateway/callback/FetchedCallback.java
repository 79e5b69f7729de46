/*
 * Passes a gateway data fetcher of any type arguments to a listener.
 */
package com.v3d.android.library.gateway.callback;

import com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher;

public interface FetchedCallback {
    void onFetched(final GatewayDataFetcher<?, ?, ?, ?, ?, ?, ?> gatewayDataFetcher);
}
