/*
 * Copies a fetched xDSL information result into the shared Builder; SessionGateway pairs it with
 * XdslApi, and a later success overwrites the field.
 */
package app.gateway.handlers;

import app.bbox.model.BboxXdslInfo;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class CellSetter extends GatewayCallback<BboxXdslInfo> {
    public final Builder state;

    public CellSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxXdslInfo result) {
        this.state.mBboxXdslInfo = result;
    }
}
