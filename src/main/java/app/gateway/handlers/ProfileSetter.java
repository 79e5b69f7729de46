/*
 * Stores the fetched information on all connected devices in the shared Builder; SessionGateway
 * pairs it with HostsApi, and AltSessionGateway uses the identical SecondProfileSetter instead.
 */
package app.gateway.handlers;

import app.bbox.model.device.BboxAllConnectedDeviceInformation;
import app.bbox.model.Bbox.Builder;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class ProfileSetter extends GatewayCallback<BboxAllConnectedDeviceInformation> {
    public final Builder state;

    public ProfileSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxAllConnectedDeviceInformation result) {
        this.state.mBboxAllConnectedDeviceInformation = result;
    }
}
