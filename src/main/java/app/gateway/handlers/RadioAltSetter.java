/*
 * Stores fetched WAN IP information in the shared Builder, doing the same as RadioSetter;
 * AltSessionGateway pairs it with WanIpApi.
 */
package app.gateway.handlers;

import app.bbox.model.BboxWanIpInfo;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class RadioAltSetter extends GatewayCallback<BboxWanIpInfo> {
    public final Builder state;

    public RadioAltSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxWanIpInfo result) {
        this.state.mBboxWanIpInfo = result;
    }
}
