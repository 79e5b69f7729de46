package com.v3d.android.library.gateway.model.abstracts;

import com.v3d.android.library.gateway.model.raw.RawGateway;

/**
 * This class is the mapper used to map from gateway data to {@link RawGateway}.
 */
public abstract class GatewayDataMapper<D extends FetchTypes> {

    /**
     * The associated result
     */
    public D mResult;

    /**
     * No result is linked until a subclass sets one.
     */
    public GatewayDataMapper() {
        mResult = null;
    }

    /**
     * Map the {@link FetchTypes} from the {@link GatewayClient} API result.
     *
     * @param fetchResult the fetch result
     * @return the mapped gateway
     */
    public abstract RawGateway map(D fetchResult);
}
