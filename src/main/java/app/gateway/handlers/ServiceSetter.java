/*
 * Stores a fetched traffic statistics result in the shared Builder's downstream field; both
 * gateways pair it with the hourly downstream WAN graph call, mirroring AlertSetter.
 */
package app.gateway.handlers;

import app.bbox.model.Bbox.Builder;
import app.bbox.model.traffic.BboxTrafficStats;

import com.v3d.android.library.gateway.model.abstracts.GatewayClient.GatewayCallback;

public class ServiceSetter extends GatewayCallback<BboxTrafficStats> {
    public final Builder state;

    public ServiceSetter(Builder state) {
        this.state = state;
    }

    @Override
    public void onSuccess(BboxTrafficStats result) {
        this.state.mBboxDownstream = result;
    }
}
