/*
 * Stores the fetched information on all connected devices in the shared Builder, matching
 * ProfileSetter; AltSessionGateway pairs it with HostsApi, so either gateway fills the same field.
 */
package app.gateway.handlers;

import app.bbox.model.device.BboxAllConnectedDeviceInformation;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class SecondProfileSetter extends GatewayCallback<BboxAllConnectedDeviceInformation> {
    public final Builder state;

    public SecondProfileSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxAllConnectedDeviceInformation result) {
        this.state.mBboxAllConnectedDeviceInformation = result;
    }
}
