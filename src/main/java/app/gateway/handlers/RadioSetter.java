/*
 * Stores fetched WAN IP information in the shared Builder; SessionGateway pairs it with WanIpApi,
 * separate from the WAN IP statistics field that StatusSetter writes.
 */
package app.gateway.handlers;

import app.bbox.model.BboxWanIpInfo;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class RadioSetter extends GatewayCallback<BboxWanIpInfo> {
    public final Builder state;

    public RadioSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxWanIpInfo result) {
        this.state.mBboxWanIpInfo = result;
    }
}
