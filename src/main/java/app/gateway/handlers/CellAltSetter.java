/*
 * Stores fetched xDSL information in the shared Builder, exactly as CellSetter does;
 * AltSessionGateway pairs it with XdslApi, replacing any earlier value.
 */
package app.gateway.handlers;

import app.bbox.model.BboxXdslInfo;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class CellAltSetter extends GatewayCallback<BboxXdslInfo> {
    public final Builder state;

    public CellAltSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxXdslInfo result) {
        this.state.mBboxXdslInfo = result;
    }
}
