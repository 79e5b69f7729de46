/*
 * Stores fetched box information in the shared Builder; both gateways pair it with DeviceApi, and
 * it is the first entry each of them inserts.
 */
package app.gateway.handlers;

import app.bbox.model.BboxInfo;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class PrimarySetter extends GatewayCallback<BboxInfo> {
    public final Builder state;

    public PrimarySetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxInfo result) {
        this.state.mBboxInfo = result;
    }
}
