package com.v3d.android.library.gateway.model.abstracts;

/**
 * Maps the fetched data to a raw gateway before passing it to the wrapped callback.
 */
public final class MappingCallback implements GatewayDataFetcher.ResultCallback<FetchTypes> {
    /**
     * The fetcher whose mapper converts the fetch result before it reaches the wrapped callback.
     */
    public final GatewayDataFetcher fetcher;
    public final GatewayDataFetcher.ResultCallback callback;

    public MappingCallback(final GatewayDataFetcher gatewayDataFetcher, final GatewayDataFetcher.ResultCallback callback) {
        this.fetcher = gatewayDataFetcher;
        this.callback = callback;
    }

    /**
     * Runs on the fetch thread, so the mapping and the wrapped callback both execute there.
     */
    @Override
    public final void onResult(final GatewayDataFetcher<?, ?, ?, ?, ?, ?, ?> gatewayDataFetcher, final FetchTypes result) {
        this.callback.onResult(gatewayDataFetcher, this.fetcher.mGatewayDataMapper.map(result));
    }
}
