/*
 * Stores a fetched memory result in the shared Builder's memory field; both gateways pair it with
 * MemApi, and only onSuccess writes it.
 */
package app.gateway.handlers;

import app.bbox.model.BboxMemory;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class SecondarySetter extends GatewayCallback<BboxMemory> {
    public final Builder state;

    public SecondarySetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxMemory result) {
        this.state.mBboxMemory = result;
    }
}
